/*
 * Writes one new document version. The user's list is updated first, then the data and the current
 * date are stored in the document's own file, keyed by the version number.
 */
package quarevia.server;

import java.io.IOException;
import java.util.Date;

import quarevia.util.Database;

public class NewServerDocument
{  public NewServerDocument (ServerDocumentList dl,
                              String user, String name, int vers, String data) throws IOException
   {  dl.addDocument(name, vers);
      Database d=new Database(ServerDocumentFormat.getDatabaseName(user, name),
                              ServerDocumentFormat.SDF_TEMPLATE);
      Date date = new Date();
      String dstr = vers + "";
      String[] rec = d.getOrCreate(dstr);
      rec[ServerDocumentFormat.SDF_DATA] = data;
      rec[ServerDocumentFormat.SDF_DATE] = date.toString();
      rec[ServerDocumentFormat.SDF_VERSION] = dstr;
      d.saveXMLSafe();
   }
}
