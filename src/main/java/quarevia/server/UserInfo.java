package quarevia.server;

import quarevia.util.Database;

public class UserInfo
{  private String name;
   private String[] record;
   private Database userdb;

   public boolean hashEquals (String hash)
   {  if (null == hash || null == record[1]) return false;
      return hash.equals(record[1]);
   }

   public void setPasswordHash (String hash)
   {  if (null != hash)
      {  record[1] = hash;
         userdb.saveXMLSafe();
      }
   }

   /* getters */
   public String getName () { return name; }

   /* toString */
   public String toString ()
   {  return "User " + record[0];
   }

   /* constructor */
   UserInfo (String n, String[] r, Database u)
   {  name = n;
      record = r;
      userdb = u;
   }
}
