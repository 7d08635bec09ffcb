/*
 * Runs a real server on a free local port and drives a TextClientFrame's Save and Load directly,
 * checking that text comes back unchanged and that a failed Load leaves the window and its text
 * alone.
 */
package quarevia.client;

import static org.junit.Assert.*;

import java.io.File;
import java.net.ServerSocket;

import org.junit.Test;

import quarevia.server.RPCDocServer;
import quarevia.server.UserDatabase;

public class TextClientFrameTest
{  /* the job: Save then Load brings the text back; a failed Load leaves the window open */
   @Test
   public void savesAndLoadsText () throws Exception
   {  File[] files = new File("data").listFiles();
      if (null != files) for (File f : files) f.delete();
      UserDatabase.instance().createUser("dora", "dorapw");
      int port;
      // Port 0 lets the system pick a free port; the socket is closed at once so the server can
      // bind that port.
      try (ServerSocket s = new ServerSocket(0)) { port = s.getLocalPort(); }
      RPCDocServer server = new RPCDocServer(port);
      try
      {  RPCDocClient client = new RPCDocClient("localhost", port, "dora", "dorapw");
         TextClientFrame frame = new TextClientFrame(client, "letter.txt");
         frame.text.setText("Dear Bob,\nsee you.");
         frame.onSave();
         frame.text.setText("");
         frame.onLoad();
         assertEquals("Dear Bob,\nsee you.", frame.text.getText());

         frame = new TextClientFrame(client, "never-saved");
         frame.text.setText("kept");
         // Loading a document that was never saved fails; onLoad prints the error and the text
         // stays as set.
         frame.onLoad();
         assertTrue(frame.isVisible());
         assertEquals("kept", frame.text.getText());
      }
      finally
      {  server.shutdown();
      }
   }
}
