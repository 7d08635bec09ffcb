/*
 * Field positions and file name of the per-document version files.
 */
package quarevia.server;

class ServerDocumentFormat
{  static final String[] SDF_TEMPLATE = {"version", "date", "data"};
   static final int SDF_VERSION = 0;
   static final int SDF_DATE = 1;
   static final int SDF_DATA = 2;

   /**
    * For user "user" and document "notes" this gives data/doclist$user$notes.xml.
    */
   static String getDatabaseName (String username, String docname)
   {  return "data/doclist$" + username + '$' + docname + ".xml";
   }
}
