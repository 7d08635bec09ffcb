package quarevia.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;

/* one-way hash of a password (SHA-256 as hex text) */
public class PasswordEncoder
{  public static String hash (String password)
   {  try
      {  return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256")
                                         .digest(password.getBytes(StandardCharsets.UTF_8)));
      }
      catch (NoSuchAlgorithmException e)
      {  throw new IllegalStateException(e);
      }
   }
}
