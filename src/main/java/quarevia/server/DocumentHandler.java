/*
 * Single shared entry point for reading and writing document versions per user. Each call opens
 * that user's document list and looks up the latest version number. It then either reads that
 * version or writes the next one. Both methods are synchronized on the one instance, so two
 * handler calls never interleave.
 */
package quarevia.server;

import java.io.IOException;

public class DocumentHandler
{  /* this is a singleton */
   private static DocumentHandler instance_ = null;
   public static synchronized DocumentHandler instance ()
   {  if (instance_ == null) instance_ = new DocumentHandler();
      return instance_;
   }

   public synchronized String getLatestVersion (UserInfo user,
                                                String docname) throws IOException
   {  ServerDocumentList dl = new ServerDocumentList(user.getName());
      int vers = dl.getLatestVersion(docname);
      if (vers == -1) return null; /* document is not here */
      ServerDocument doc = new ServerDocument(user.getName(), docname, vers);
      return doc.getDocument();
   }

   public synchronized void addLatestVersion (UserInfo user,
                                              String docname,
                                              String data) throws IOException
   {  ServerDocumentList dl = new ServerDocumentList(user.getName());
      // A document not yet listed gets -1 + 1 = 0, so versions count from 0.
      int vers = dl.getLatestVersion(docname) + 1;
      new NewServerDocument(dl, user.getName(), docname, vers, data);
   }
}
