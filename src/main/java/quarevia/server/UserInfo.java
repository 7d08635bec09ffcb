/*
 * Wraps one user's record array from the user database together with the database that saves it.
 */
package quarevia.server;

import quarevia.util.Database;

public class UserInfo
{  private String name;
   private String[] record;
   private Database userdb;

   public boolean hashEquals (String hash)
   {  if (null == hash || null == record[UserDatabase.USER_PASSWORDHASH]) return false;
      return hash.equals(record[UserDatabase.USER_PASSWORDHASH]);
   }

   /**
    * Changes the record array held here and then saves the database; a null hash is ignored.
    */
   public void setPasswordHash (String hash)
   {  if (null != hash)
      {  record[UserDatabase.USER_PASSWORDHASH] = hash;
         userdb.saveXMLSafe();
      }
   }

   /* getters */
   public String getName () { return name; }

   /* toString */
   public String toString ()
   {  return "User " + record[UserDatabase.USER_USERNAME];
   }

   /* constructor */
   UserInfo (String n, String[] r, Database u)
   {  name = n;
      record = r;
      userdb = u;
   }
}
