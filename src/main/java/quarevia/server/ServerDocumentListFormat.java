/*
 * Field positions and per-user file name of the document index, for example data/doclist$user.xml.
 */
package quarevia.server;

class ServerDocumentListFormat
{  static final String[] SDL_TEMPLATE = {"document", "latest"};
   static final int SDL_DOCUMENT = 0;
   static final int SDL_LATEST = 1;

   static String getDatabaseName (String username)
   {  return "data/doclist$" + username + ".xml";
   }
}
