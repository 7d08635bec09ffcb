/*
 * Single shared user store kept in data/users.xml, holding each user's name and password hash.
 * createUser hashes a plain password before storing it. authenticate and changePassword take
 * values that are already hashed and compare them through UserInfo. The file is saved right after
 * each change, and every instance method is synchronized on the one instance.
 */
package quarevia.server;

import java.io.IOException;

import quarevia.util.Database;
import quarevia.util.PasswordEncoder;
import quarevia.util.Security;

public class UserDatabase extends Database
{  /* comon database format */
   static final String[] USER_TEMPLATE = {"username", "passwordhash"};
   static final int USER_USERNAME = 0;
   static final int USER_PASSWORDHASH = 1;

   /* this is a singleton */
   private static UserDatabase instance_ = null;
   /**
    * A failure to open the file is printed and rethrown as IllegalStateException. instance_ stays
    * null in that case, so a later call tries again.
    */
   public static synchronized UserDatabase instance ()
   {  try
      {  if (instance_ == null) instance_ = new UserDatabase();
      }
      catch (Exception e)
      {  e.printStackTrace();
         throw new IllegalStateException(e);
      }

      return instance_;
   }

   /* return an UserInfo object for a given user, null on failure */
   public synchronized UserInfo findUser (String username)
   {  String[] rec = get(username);
      if (rec == null) return null;
      else return new UserInfo(username, rec, this);
   }

   public synchronized UserInfo createUser (String username,
                                            String password)
   {  String[] entry = get(username);
      if (null != entry) return null; /* duplicate key */
      if (!Security.safe(username)) return null; /* tricky username */

      entry = newTemplate();
      entry[USER_USERNAME] = new String(username);
      // Stores the hash of the plain password, so logins must send the same hash of that password.
      entry[USER_PASSWORDHASH] = PasswordEncoder.hash(password);
      add(username, entry);
      saveXMLSafe();

      return new UserInfo(username, entry, this);
   }

   public synchronized UserInfo authenticate (String username,
                                              String password_hash)
   {  UserInfo entry = findUser(username);
      // Unknown users and wrong hashes both give null, so callers cannot tell the two apart.
      if (null != entry && entry.hashEquals(password_hash)) return entry;
      return null;
   }

   public synchronized boolean changePassword (String username,
                                               String old_password_hash,
                                               String password_hash)
   {  if (null == password_hash || password_hash.length() < 6) return false;

      UserInfo entry = authenticate(username, old_password_hash);
      if (null == entry) return false;

      entry.setPasswordHash(password_hash);
      return true;
   }

   /**
    * Manual test run: creates users, then prints authentication results for user before and after
    * the password change.
    */
   public static void main (String args[])
   {  UserDatabase ud = UserDatabase.instance();
      ud.createUser("user", "secret");
      ud.createUser("otheruser", "notsecret");
      ud.createUser("bad/../c:\nUSER()NAME", "notsecret");

      ud.show();
      System.out.println(ud.authenticate("user", PasswordEncoder.hash("looser")));
      System.out.println(ud.authenticate("user", PasswordEncoder.hash("secret")));
      ud.changePassword("user", PasswordEncoder.hash("secret"), PasswordEncoder.hash("looser"));
      System.out.println(ud.authenticate("user", PasswordEncoder.hash("looser")));
      System.out.println(ud.authenticate("user", PasswordEncoder.hash("secret")));
   }

   /* make sure we don't create new instances */
   private UserDatabase () throws IOException
   {  super("data/users.xml", USER_TEMPLATE);
   }
}
