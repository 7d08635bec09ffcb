/*
 * Shows one server document as editable text: Load fills the text area from the client, Save sends
 * the area's text back, and closing ends the program; a failing call is printed and the area keeps
 * its text.
 */
package quarevia.client;

import java.awt.TextArea;

/* the client program: a ClientFrame that holds the document as text */
public class TextClientFrame extends ClientFrame
{  protected TextArea text;

   protected void onLoad ()
   {  try
      {  text.setText(new String(client.loadDocument(document)));
      }
      catch (Exception e)
      {  System.out.println("ERROR: " + e);
      }
   }

   protected void onSave ()
   {  try
      {  client.saveDocument(document, text.getText());
      }
      catch (Exception e)
      {  System.out.println("ERROR: " + e);
      }
   }

   protected void onClose ()
   {  super.onClose();
      System.exit(0);
   }

   public TextClientFrame (RPCDocClient c, String doc)
   {  super(c, doc);
      add(text = new TextArea(20, 60), "South");
      pack();
   }

   public static void main (String[] args)
   {  ClientConnectionDialog dlg = new ClientConnectionDialog();
      // A cancelled dialog exits with status 0; a connection that fails below exits with status 1.
      if (!dlg.doModal()) System.exit(0);
      try
      {  new TextClientFrame(new RPCDocClient(dlg), dlg.getDocument());
      }
      catch (Exception e)
      {  System.out.println("ERROR: " + e);
         System.exit(1);
      }
   }
}
