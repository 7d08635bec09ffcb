/*
 * Collects server host, port, user name, password and document name in a modal dialog before a
 * connection is made. The caller builds it and may preset fields through the setters. It then
 * calls doModal, which blocks until OK or Cancel hides the window, disposes it and reports whether
 * OK was accepted. The values are then read through the getters, and RPCDocClient has a
 * constructor that takes the dialog directly.
 */
package quarevia.client;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ClientConnectionDialog extends Dialog implements ActionListener
{  private Button bOK,bCancel;
   private TextField tfHost,tfPort,tfUser,tfPasswd,tfDoc;
   /**
    * Set by onCancel and onOK just before hiding; doModal returns its negation. Starts as false.
    */
   private boolean canceled;

   public void actionPerformed (ActionEvent e)
   {  Object o = e.getSource();
      if (o == bCancel) onCancel();
      else if (o == bOK) onOK();
   }

   private final void onCancel ()
   {  canceled = true;
      hide();
   }

   private final void onOK ()
   {  /* do some verifications */
      // OK is ignored, leaving the dialog open, when host, port, user name or document is empty or
      // the port is not an integer; the password alone may be empty.
      if (0 == tfHost.getText().length()) return;
      if (0 == tfPort.getText().length()) return;
      // Parses the port only to check it; for example "80a" throws NumberFormatException and keeps
      // the dialog open.
      try { getPort(); }
      catch (NumberFormatException nfe) { return; }
      if (0 == tfUser.getText().length()) return;
      if (0 == tfDoc.getText().length()) return;

      canceled = false;
      hide();
   }

   public boolean doModal ()
   {   show();
       dispose();
       return !canceled;
   }

   /* getters for attributes */
   public String getHost () { return tfHost.getText(); }
   /**
    * Throws NumberFormatException on non-numeric text, which onOK uses to reject the input.
    */
   public int getPort () { return Integer.parseInt(tfPort.getText()); }
   public String getUsername () { return tfUser.getText(); }
   public String getPassword () { return tfPasswd.getText(); }
   public String getDocument () { return tfDoc.getText(); }

   /* setters for atrributes */
   public void setHost (String x) { tfHost.setText(x); }
   /**
    * Stores the port as its decimal text, so 8080 becomes "8080".
    */
   public void setPort (int    x) { tfPort.setText(x + ""); }
   public void setUsername (String x) { tfUser.setText(x); }
   public void setPassword (String x) { tfPasswd.setText(x); }
   public void setDocument (String x) { tfDoc.setText(x); }

   /* constructor */
   public ClientConnectionDialog ()
   {  super(new Frame(), "Connect...");
      setLayout(new BorderLayout(20, 20));

      /* top border */
      Label label;
      add(label = new Label("Please enter the location of " +
                            "your RPC-documentDB server"), "North");
      label.setForeground(Color.blue);

      /* bottom border */
      Panel panel;
      add(panel = new Panel(new FlowLayout(FlowLayout.RIGHT)), "South");
      panel.add(bCancel = new Button("Cancel"));
      panel.add(bOK     = new Button("  OK  "));
      bCancel.addActionListener(this);
      bOK.addActionListener(this);

      /* center */
      add(panel = new Panel(new GridLayout(5, 2, 10, 0)), "Center");
      panel.add(new Label("Sever IP: ", Label.RIGHT));
      panel.add(tfHost = new TextField(20));
      panel.add(new Label("Sever port: ", Label.RIGHT));
      // The port starts as 8080, the port RPCDocServer.main listens on.
      panel.add(tfPort = new TextField("8080", 20));
      panel.add(new Label("Username: ", Label.RIGHT));
      panel.add(tfUser = new TextField(20));
      panel.add(new Label("Password: ", Label.RIGHT));
      panel.add(tfPasswd = new TextField(20));
      // Typed password characters are shown as '*'.
      tfPasswd.setEchoChar('*');
      panel.add(new Label("Document: ", Label.RIGHT));
      panel.add(tfDoc  = new TextField(20));
      pack();

      /* modality */
      setModal(true);
   }
}
