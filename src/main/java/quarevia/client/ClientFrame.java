/*
 * Base window for a connected session: it shows the server, user and document it works with and
 * offers Load, Save and Close buttons. Subclasses supply onLoad and onSave, working through the
 * protected client and document fields. The Close button and the window's close box both run
 * onClose, which drops the client and hides the frame. The constructor reads the client's host,
 * URL and user and then shows the window, so the client passed in must not be null.
 */
package quarevia.client;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

public abstract class ClientFrame extends Frame implements ActionListener,
                                                           WindowListener
{  private Button bLoad, bSave, bClose;
   /**
    * Set to null by onClose, so subclass code must not use it after closing.
    */
   protected RPCDocClient client;
   protected String document;

   public void actionPerformed (ActionEvent e)
   {  Object o = e.getSource();
      if (o == bLoad) onLoad();
      else if (o == bSave) onSave();
      else if (o == bClose) onClose();
   }

   public void windowActivated (WindowEvent e) { }
   public void windowClosed (WindowEvent e) { }
   /**
    * Sends the window close box down the same path as the Close button.
    */
   public void windowClosing (WindowEvent e)
   {  onClose();
   }
   public void windowDeactivated (WindowEvent e) { }
   public void windowDeiconified (WindowEvent e) { }
   public void windowIconified (WindowEvent e) { }
   public void windowOpened (WindowEvent e) { }

   protected abstract void onSave ();
   protected abstract void onLoad ();

   /**
    * Only hides the frame. It is not disposed, and document keeps its value.
    */
   protected void onClose ()
   {  client = null;
      setVisible(false);
   }

   public ClientFrame (RPCDocClient c, String doc)
   {  setLayout(new BorderLayout(20, 20));
      setBackground(Color.lightGray);
      setForeground(Color.blue);

      client = c;
      document = doc;
      setTitle("Connected to " + client.getHost());

      Panel p;
      add(p = new Panel(new FlowLayout(FlowLayout.LEFT)), "North");
      p.add(bLoad = new Button("Load"));
      p.add(bSave = new Button("Save"));
      p.add(bClose = new Button("Close"));
      bLoad.addActionListener(this);
      bSave.addActionListener(this);
      bClose.addActionListener(this);

      // The grid has four rows but only three labels, so the last row stays empty.
      add(p = new Panel(new GridLayout(4, 1)), "Center");
      p.add(new Label("Server: " + client.getURL().toString()));
      p.add(new Label("Connected as: " + client.getUser()));
      p.add(new Label("Working with: " + doc));

      addWindowListener(this);
      pack();
      setVisible(true);
      setResizable(false);
   }
}
