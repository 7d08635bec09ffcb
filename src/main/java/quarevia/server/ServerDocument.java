/*
 * Reads one stored version of a user's document from its per-document file. If no record exists
 * for that version, document and date stay null while version still holds the requested number.
 */
package quarevia.server;

import java.io.IOException;

import quarevia.util.Database;

public class  ServerDocument
{  private String document;
   private String date;
   private int version;

   public String getDocument () { return document; }
   public String getDate () { return date; }
   public int getVersion () { return version; }

   public ServerDocument (String user, String docname, int vers) throws IOException
   {  Database d = new Database(ServerDocumentFormat.getDatabaseName(user, docname),
                                ServerDocumentFormat.SDF_TEMPLATE);
      // Records are keyed by the version's decimal text, the same key NewServerDocument writes.
      String[] rec = d.get(vers + "");
      document = null;
      date = null;
      version = vers;

      if (rec != null)
      {  document = rec[ServerDocumentFormat.SDF_DATA];
         date = rec[ServerDocumentFormat.SDF_DATE];
      }
   }
}
