/*
 * Keeps a table of string records in memory and mirrors it to one XML file: the constructor reads
 * the file, get, getOrCreate and add change only memory, and saveXMLSafe writes the whole table
 * back. Each record is an array as long as the template, whose names become the field elements,
 * and every method that reads or changes the map is synchronized on the instance.
 */
package quarevia.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/* a table of records kept as an XML file: each record is a String[] whose
   entries are named by the template, and is found by its key */
public class Database
{  private String file;
   private String[] template;
   /**
    * Insertion order is kept, so show and the file list records in the order first added; putting
    * an existing key again replaces its array but keeps its place.
    */
   private Map<String, String[]> records = new LinkedHashMap<String, String[]>();

   public synchronized String[] get (String key)
   {  return records.get(key);
   }

   public synchronized String[] getOrCreate (String key)
   {  String[] rec = get(key);
      // The new all-null record is stored before it is returned, so the caller fills the stored
      // array itself; nothing reaches the file until saveXMLSafe.
      if (null == rec) add(key, rec = newTemplate());
      return rec;
   }

   public String[] newTemplate ()
   {  return new String[template.length];
   }

   public synchronized void add (String key, String[] record)
   {  records.put(key, record);
   }

   public synchronized void show ()
   {  for (Map.Entry<String, String[]> e : records.entrySet())
         System.out.println(e.getKey() + ": " + String.join(", ", e.getValue()));
   }

   /* writes the whole table to its file; an error is printed, not thrown */
   public synchronized void saveXMLSafe ()
   {  try
      {  Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
         Element root = doc.createElement("database");
         doc.appendChild(root);
         for (Map.Entry<String, String[]> e : records.entrySet())
         {  Element rec = doc.createElement("record");
            rec.setAttribute("key", e.getKey());
            root.appendChild(rec);
            for (int i = 0; i < template.length; i++)
               if (null != e.getValue()[i]) /* a null field has no element */
               {  Element field = doc.createElement(template[i]);
                  field.setTextContent(e.getValue()[i]);
                  rec.appendChild(field);
               }
         }
         File f = new File(file);
         // Creates missing parent folders; a bare file name has no parent, so nothing is made.
         if (null != f.getParentFile()) f.getParentFile().mkdirs();
         Transformer t = TransformerFactory.newInstance().newTransformer();
         t.setOutputProperty(OutputKeys.INDENT, "yes");
         try (OutputStream out = new FileOutputStream(f))
         {  t.transform(new DOMSource(doc), new StreamResult(out));
         }
      }
      catch (Exception e)
      {  e.printStackTrace();
      }
   }

   /* reads the file in; an absent file is an empty table */
   public Database (String file, String[] template) throws IOException
   {  this.file = file;
      this.template = template;
      // An absent file means an empty table; the first saveXMLSafe creates it.
      if (!new File(file).exists()) return;
      try
      {  NodeList recs = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                         .parse(new File(file)).getElementsByTagName("record");
         for (int r = 0; r < recs.getLength(); r++)
         {  Element rec = (Element) recs.item(r);
            String[] values = newTemplate();
            for (int i = 0; i < template.length; i++)
            {  NodeList field = rec.getElementsByTagName(template[i]);
               // Only the first element with the field's name counts; with none, the entry stays
               // null, which matches how saveXMLSafe writes a null field.
               if (field.getLength() > 0) values[i] = field.item(0).getTextContent();
            }
            // A record without a key attribute is stored under the empty string, and a repeated
            // key keeps the values of its last record.
            add(rec.getAttribute("key"), values);
         }
      }
      catch (ParserConfigurationException | SAXException e)
      {  throw new IOException(file + ": " + e.getMessage(), e);
      }
   }
}
