package quarevia.util;

import java.util.Base64;

/* a document's bytes as text (Base64) for XML-RPC and the XML files, and back */
public class DocumentEncoder
{  public static String encode (byte[] data)
   {  return Base64.getEncoder().encodeToString(data);
   }

   public static byte[] decode (String text)
   {  return Base64.getDecoder().decode(text);
   }
}
