/*
 * Tests the server through real RPCDocClient calls: one server is started for the class on a free
 * local port after emptying the data folder and adding two users, and it is shut down at the end.
 * Faults come back as XmlRpcException and are checked by the end of their message.
 */
package quarevia.server;

import static org.junit.Assert.*;

import java.io.File;
import java.net.ServerSocket;

import org.apache.xmlrpc.XmlRpcException;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;

import quarevia.client.RPCDocClient;
import quarevia.util.DocumentEncoder;

public class RPCDocServerTest
{  private static RPCDocServer server;
   private static int port;

   @BeforeClass
   public static void startServer () throws Exception
   {  File[] files = new File("data").listFiles();
      if (null != files) for (File f : files) f.delete();
      UserDatabase.instance().createUser("alice", "alicepw");
      UserDatabase.instance().createUser("bob", "bobpw");
      try (ServerSocket s = new ServerSocket(0)) { port = s.getLocalPort(); }
      // savesVersionsAndLoadsTheLatest reassigns this field when it restarts the server, so
      // stopServer stops whichever instance is current.
      server = new RPCDocServer(port);
   }

   @AfterClass
   public static void stopServer ()
   {  server.shutdown();
   }

   private static void assertFault (String message, ThrowingRunnable call)
   {  XmlRpcException e = assertThrows(XmlRpcException.class, call);
      // Only the message's end is compared, so any text put in front of the server's fault message
      // does not matter.
      assertTrue(e.getMessage(), e.getMessage().endsWith(message));
   }

   /* the job: each save is a new version, a load gives the latest, also after a restart */
   @Test
   public void savesVersionsAndLoadsTheLatest () throws Exception
   {  RPCDocClient alice = new RPCDocClient("localhost", port, "alice", "alicepw");
      byte[] all = new byte[256];
      // All 256 byte values check that binary content survives the round trip.
      for (int i = 0; i < all.length; i++) all[i] = (byte) i;
      alice.saveDocument("notes.txt", "first");
      alice.saveDocument("notes.txt", all);
      assertArrayEquals(all, alice.loadDocument("notes.txt"));
      // Versions count from 0, so two saves give latest version 1, and version 0 still holds the
      // first save.
      assertEquals(1, new ServerDocumentList("alice").getLatestVersion("notes.txt"));
      ServerDocument first = new ServerDocument("alice", "notes.txt", 0);
      assertEquals("first", new String(DocumentEncoder.decode(first.getDocument())));
      assertNotNull(first.getDate());

      server.shutdown();
      // A new server on the same port must find the saved document again, so versions outlive the
      // server instance.
      server = new RPCDocServer(port);
      alice = new RPCDocClient("localhost", port, "alice", "alicepw");
      assertArrayEquals(all, alice.loadDocument("notes.txt"));
   }

   /* wrong passwords, unsafe and unknown names, and another user's documents */
   @Test
   public void errorAnswers () throws Exception
   {  assertFault("authentication failed",
                  () -> new RPCDocClient("localhost", port, "alice", "bobpw"));
      assertFault("authentication failed",
                  () -> new RPCDocClient("localhost", port, "nobody", "bobpw"));
      RPCDocClient alice = new RPCDocClient("localhost", port, "alice", "alicepw");
      RPCDocClient bob = new RPCDocClient("localhost", port, "bob", "bobpw");
      assertFault("illegal document name", () -> bob.saveDocument("../users", "x"));
      assertFault("illegal document name", () -> bob.loadDocument("a$b"));
      assertFault("document does not exists", () -> bob.loadDocument("never-saved"));
      alice.saveDocument("diary", "alice only");
      // Another user's document answers with the same fault as one that does not exist.
      assertFault("document does not exists", () -> bob.loadDocument("diary"));
   }
}
