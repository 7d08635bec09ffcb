/*
 * Runs an XML-RPC web server whose default handler is this object, so loadDocument, saveDocument
 * and verify can be called remotely. Each of these RPC methods first authenticates the user name
 * and password hash against UserDatabase. loadDocument and saveDocument also check the document
 * name with Security.safe before touching storage. Failures become XmlRpcException with code 0 and
 * a message, and storage work goes through DocumentHandler.
 */
package quarevia.server;

import java.io.IOException;

import org.apache.xmlrpc.WebServer;
import org.apache.xmlrpc.XmlRpcException;

import quarevia.util.Security;

public class RPCDocServer
{
    /* ------------ Atrributes ------------- */

    private WebServer webserver;
    private long      last_verify_time;

    /* ---------------- Common ---------------- */

    public void shutdown ()
    {   if (null != webserver)
        {   webserver.shutdown();
            webserver = null;
        }
    }

    /* ----------------- RPC methods ---------------- */

    public String loadDocument (String username, String password, String docname)
                                                       throws XmlRpcException
    {   if (!Security.safe(docname)) throw new XmlRpcException(0,
                                                               "illegal document name");
        UserInfo user = UserDatabase.instance().authenticate(
                                                             username, password);
        if (null == user) throw new XmlRpcException(0,
                                                    "authentication failed");
        try
        {   String doc = DocumentHandler.instance().getLatestVersion(user,
                                                                     docname);
            // A null result means the user's list has no entry for this name.
            if (null == doc) throw new XmlRpcException(0,
                                                       "document does not exists");
            return doc;
        }
        catch (IOException ioex)
        {   throw new XmlRpcException(0, "error when retrieving document");
        }
    }

    public int saveDocument (String username, String password, String docname,
                                     String document) throws XmlRpcException
    {   if (!Security.safe(docname)) throw new XmlRpcException(0,
                                                               "illegal document name");
        UserInfo user = UserDatabase.instance().authenticate(username, password);
        if (null == user) throw new XmlRpcException(0,
                                                    "authentication failed");
        try
        {   DocumentHandler.instance().addLatestVersion(user, docname, document);
            // Returns 0 because an XML-RPC response must carry a value; any failure is thrown
            // instead.
            return 0;
        }
        catch (IOException ioex)
        {   throw new XmlRpcException(0, "error when retrieving document");
        }
    }

    /**
     * The client constructor calls this to check credentials without touching any document.
     */
    public int verify (String username, String password) throws XmlRpcException
    {   if (null == UserDatabase.instance().authenticate(username, password))
            throw new XmlRpcException(0, "authentication failed");
        return 0;
    }

    /* ------------- MAIN method ------------- */

    public static void main (String[] args)
    {   try
        {   new RPCDocServer(8080);
        }
        catch (Exception e)
        {   System.out.println("ERROR: " + e);
        }
    }

    /* ------------ Consturtor ------------- */
    private final void init ()
    {   webserver = null;
    }

    /**
     * A port of 0 or less builds the object without a web server, so the RPC methods can still be
     * called directly.
     */
    public RPCDocServer (int port) throws Exception
    {   init();

        /* create web server & start */
        if (port > 0)
        {   webserver = new WebServer(port);
            // Registering under "$default" sends method names without a handler prefix to this
            // object.
            webserver.addHandler("$default", this); /* all in this case */
            webserver.start();
        }
    }
}
