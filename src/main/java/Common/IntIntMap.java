/*
 * Converts a map from int keys to int values in two forms. In binary it writes the entry count and
 * then a key and value for each entry, and read takes them back in the same pairs. In text it
 * writes an array under opt, with each entry holding k and v fields. Read results are HashMaps, so
 * the stream's order is not kept. Holder boxes one map.
 */
package Common;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class IntIntMap
{
  public static void write(OputStream os, Map<Integer, Integer> val)
  {
    if(val == null)
    {
      // Writing count 0 for a null map means read returns an empty map, never null.
      os.write(0);
      return;
    }
    os.write(val.size());
    for(Iterator<Map.Entry<Integer, Integer> > _iter = val.entrySet().iterator(); _iter.hasNext();)
    {
      Map.Entry<Integer, Integer> elem = _iter.next();
      os.write(elem.getKey());
      os.write(elem.getValue());
    }
  }

  public static Map<Integer, Integer> read(IputStream is) throws Exception
  {
    Map<Integer, Integer> val = new HashMap<Integer, Integer>();
    int len = is.readInt();
    for(int i = 0; i < len; i++)
    {
      int key = is.readInt();
      int value = is.readInt();
    
      // A duplicate key in the stream leaves only its last value in the map.
      val.put(key, value);
    }
    return val;
  }

  public static void textWrite(OputStream os, String opt, Map<Integer, Integer> val)
  {
    if(val == null)
    {
      return;
    }
    os.textArray(opt);
    for(Iterator<Map.Entry<Integer, Integer> > _iter = val.entrySet().iterator(); _iter.hasNext();)
    {
      Map.Entry<Integer, Integer> elem = _iter.next();
      os.textStart(opt);
      os.textWrite("k", elem.getKey());
      os.textWrite("v", elem.getValue());
      os.textEnd();
    }
  }

  /**
   * index goes unused; entries are read at positions 0 to textCount(opt)-1.
   */
  public static Map<Integer, Integer> textRead(IputStream is, String opt, int index)
  {
    Map<Integer, Integer> val = new HashMap<Integer, Integer>();
    int len = is.textCount(opt);
    for(int i = 0; i < len; i++)
    {
      // Breaks at the first entry that will not open, so any later entries are not read.
      if(!is.textStart(opt, i))
      {
        break;
      }
      // A null default, not 0, marks a missing k; entries lacking k or v are skipped, but textEnd
      // still runs for each opened entry.
      Integer elem0 = is.textReadInt("k", 0, null);
      if(elem0 != null)
      {
        Integer elem1 = is.textReadInt("v", 0, null);
        if(elem1 != null)
        {
          val.put(elem0, elem1);
        }
      }
      is.textEnd();
    }
    return val;
  }

  public final static class Holder
  {
    public Holder() {}
    public Holder(Map<Integer, Integer> val)
    {
      value = val;
    }
    public Map<Integer, Integer> value;
  }

}

// ----------------------------------------------------------------------
// Emacs variables
// Local Variables:
// mode: c++
// c-basic-offset: 2
// End:
// ----------------------------------------------------------------------
