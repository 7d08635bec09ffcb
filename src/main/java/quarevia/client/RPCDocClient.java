/*
 * XML-RPC client for the document server. Every call sends the user name and password hash first,
 * then the call's own parameters, all in one shared Vector. prepareCall resets that vector,
 * addParameter appends to it, and call runs the named remote method, turning I/O errors into
 * XmlRpcException. The public methods are synchronized because they all reuse the same vector. The
 * constructor checks the credentials at once through verify, so a constructed client has passed
 * authentication.
 */
package quarevia.client;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Vector;

import org.apache.xmlrpc.XmlRpcClientLite;
import org.apache.xmlrpc.XmlRpcException;

import quarevia.util.DocumentEncoder;
import quarevia.util.PasswordEncoder;

public class RPCDocClient extends XmlRpcClientLite
{  private String username;
   /**
    * Only the hash is kept and sent, and the server compares it with its stored hash.
    */
   private String passwdhash;
   private String host;
   private Vector vec;

   public String getHost ()
   {  return host;
   }

   public String getUser ()
   {  return username;
   }

   private final void prepareCall ()
   {  vec.clear();
      vec.add(username);
      vec.add(passwdhash);
   }

   private final void addParameter (Object o)
   {  vec.add(o);
   }

   /**
    * I/O failures are reported with error code 0, the same code the server uses for its own
    * errors.
    */
   private final Object call (String name) throws XmlRpcException
   {  try { return execute(name, vec); }
      catch (IOException ioex)
      {  throw new XmlRpcException(0, "I/O error: " + ioex.getMessage());
      }
   }

   /* ------------- Public interface ------------- */

   public synchronized byte[] loadDocument (String name) throws XmlRpcException
   {  prepareCall();
      addParameter(name);
      // The server returns the stored string, and DocumentEncoder.decode turns it back into bytes.
      String data = (String) call("loadDocument");
      return DocumentEncoder.decode(data);
   }

   public synchronized void saveDocument (String name, String data)
                                          throws XmlRpcException
   {  saveDocument(name, data.getBytes());
   }

   public synchronized void saveDocument (String name, byte[] data)
                                          throws XmlRpcException
   {  prepareCall();
      addParameter(name);
      addParameter(DocumentEncoder.encode(data));
      call("saveDocument");
   }

   public synchronized void verify () throws XmlRpcException
   {  prepareCall();
      call("verify");
   }

   /* ----------------- Constructors ---------------- */

   public RPCDocClient (ClientConnectionDialog dlg)
                       throws MalformedURLException, XmlRpcException
   {  this(dlg.getHost(), dlg.getPort(), dlg.getUsername(), dlg.getPassword());
   }

   public RPCDocClient (String host, int port, String username, String passwd)
                        throws MalformedURLException, XmlRpcException
   {  super(host, port);
      this.host = host;
      this.username = username;
      // Hashing happens once, here; the plain password is not stored in the object.
      this.passwdhash = PasswordEncoder.hash(passwd);
      vec = new Vector();

      // Throws XmlRpcException if the server rejects the user name or hash, so no client object is
      // produced.
      verify();
   }
}
