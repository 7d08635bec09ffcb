package quarevia.util;

import static org.junit.Assert.*;

import java.io.File;

import org.junit.Test;

public class DatabaseTest
{  /* a save and a fresh read give back any text, and a null field */
   @Test
   public void awkwardTextReadsBackAfterSave () throws Exception
   {  new File("data/awkward.xml").delete();
      String[] template = {"text", "empty", "none"};
      String key = "key <&\"'\n>";
      String text = " <a href=\"x\">&amp; 'q'</a>\r\n\tline\n\n two \u00e9\u20ac ";
      Database d = new Database("data/awkward.xml", template);
      String[] rec = d.getOrCreate(key);
      rec[0] = text;
      rec[1] = "";
      d.saveXMLSafe();

      rec = new Database("data/awkward.xml", template).get(key);
      assertEquals(text, rec[0]);
      assertEquals("", rec[1]);
      assertNull(rec[2]);
   }

   /* which names may stand inside a data file's name */
   @Test
   public void safeNames ()
   {  for (String name : new String[] {"user", "notes.txt", "my-doc_2"})
         assertTrue(name, Security.safe(name));
      for (String name : new String[] {null, "", "a/b", "a\\b", "..", "a..b", "a$b",
                                       "bad/../c:\nUSER()NAME"})
         assertFalse(name, Security.safe(name));
   }
}
