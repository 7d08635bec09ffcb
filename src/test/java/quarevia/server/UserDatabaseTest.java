/*
 * Checks UserDatabase on an emptied data folder: the output of its main and the users file it
 * leaves, then the rules of createUser, authenticate and changePassword on the shared instance.
 */
package quarevia.server;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import quarevia.util.Database;
import quarevia.util.PasswordEncoder;

public class UserDatabaseTest
{  @BeforeClass
   public static void emptyDataFolder ()
   {  File[] files = new File("data").listFiles();
      if (null != files) for (File f : files) f.delete();
   }

   /* the job: UserDatabase's main on an empty folder */
   @Test
   public void mainCreatesSampleUsersAndChangesPassword () throws Exception
   {  PrintStream out = System.out;
      ByteArrayOutputStream buf = new ByteArrayOutputStream();
      System.setOut(new PrintStream(buf, true));
      // Standard output is captured and restored in finally, even if main throws.
      try { UserDatabase.main(new String[0]); }
      finally { System.setOut(out); }

      // The leading newline lets the first printed line match the patterns that start with a
      // newline too.
      String shown = "\n" + buf.toString();
      assertTrue(shown, shown.contains("\nuser: user, ") && shown.contains("\notheruser: otheruser, "));
      assertFalse(shown, shown.contains("NAME"));
      List<String> lines = Arrays.asList(shown.split("\n"));
      // split drops trailing empty strings, so these are the last four printed lines.
      assertEquals(Arrays.asList("null", "User user", "User user", "null"),
                   lines.subList(lines.size() - 4, lines.size()));
      // A fresh Database read shows that main saved the changed password hash to the file.
      String[] saved = new Database("data/users.xml", UserDatabase.USER_TEMPLATE).get("user");
      assertEquals(PasswordEncoder.hash("looser"), saved[UserDatabase.USER_PASSWORDHASH]);
   }

   /* createUser refuses duplicate and unsafe names; changePassword's rules */
   @Test
   public void userAndPasswordRules ()
   {  UserDatabase ud = UserDatabase.instance();
      String old = PasswordEncoder.hash("carolpw"), next = PasswordEncoder.hash("carolnew");
      assertNotNull(ud.createUser("carol", "carolpw"));
      assertNull(ud.createUser("carol", "other"));
      // authenticate takes the hash, not the plain password.
      assertNotNull(ud.authenticate("carol", old));
      assertNull(ud.createUser("../carol", "pw"));
      assertNull(ud.findUser("../carol"));

      assertFalse(ud.changePassword("carol", old, null));
      assertFalse(ud.changePassword("carol", old, "short"));
      // A wrong old hash is refused, and the check below shows that none of the refusals changed
      // the password.
      assertFalse(ud.changePassword("carol", next, next));
      assertNotNull(ud.authenticate("carol", old));
      assertTrue(ud.changePassword("carol", old, next));
      assertNotNull(ud.authenticate("carol", next));
      assertNull(ud.authenticate("carol", old));
   }
}
