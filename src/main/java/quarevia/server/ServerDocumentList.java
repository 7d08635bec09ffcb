/*
 * Per-user index that maps each document name to its highest stored version number.
 */
package quarevia.server;

import java.io.IOException;

import quarevia.util.Database;

public class ServerDocumentList extends Database
{  public synchronized int getLatestVersion (String name)
   {  String[] rec = get(name);
      // -1 marks an unknown document, and callers add 1 to it to get version 0.
      if (rec == null) return -1;
      return Integer.parseInt(rec[ServerDocumentListFormat.SDL_LATEST]);
   }

   public synchronized void addDocument (String name, int version)
   {  String[] rec = getOrCreate(name);
      int lastver = -1;
      if (rec[ServerDocumentListFormat.SDL_LATEST] != null)
         lastver = Integer.parseInt(rec[ServerDocumentListFormat.SDL_LATEST]);

      // Only a higher version replaces the entry and is saved; an equal or lower one leaves the
      // file untouched.
      if (lastver < version)
      {  rec[ServerDocumentListFormat.SDL_LATEST] = version + "";
         rec[ServerDocumentListFormat.SDL_DOCUMENT] = name;
         saveXMLSafe();
      }
   }

   /* ------------ Constructors --------------- */

   public ServerDocumentList (String username) throws IOException
   {  super(ServerDocumentListFormat.getDatabaseName(username),
            ServerDocumentListFormat.SDL_TEMPLATE);
   }
}
