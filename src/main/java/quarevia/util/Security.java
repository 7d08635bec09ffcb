package quarevia.util;

public class Security
{  /* true only for a name that may stand inside a data file's name:
      letters, digits, '.', '_' and '-', and no ".." */
   public static boolean safe (String name)
   {  return null != name && name.matches("[A-Za-z0-9._-]+") && !name.contains("..");
   }
}
