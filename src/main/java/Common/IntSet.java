/*
 * Converts a set of ints: the binary form is a count and then each value, and the text form is an
 * array under opt whose elements are bare values under that same name, with no k/v wrappers. Read
 * builds a HashSet. Holder boxes one set.
 */
package Common;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class IntSet
{
  public static void write(OputStream os, Set<Integer> val)
  {
    if(val == null)
    {
      // A null set is written as count 0, which reads back as an empty set.
      os.write(0);
      return;
    }
    os.write(val.size());
    for(Iterator<Integer> _iter = val.iterator(); _iter.hasNext();)
    {
      Integer elem = _iter.next();
      os.write(elem);
    }
  }

  public static Set<Integer> read(IputStream is) throws Exception
  {
    Set<Integer> val = new HashSet<Integer>();
    int len = is.readInt();
    for(int i = 0; i < len; i++)
    {
      int key = is.readInt();
      // Repeated values in the stream collapse, so the set can be smaller than len.
      val.add(key);
    }
    return val;
  }

  public static void textWrite(OputStream os, String opt, Set<Integer> val)
  {
    if(val == null)
    {
      return;
    }
    os.textArray(opt);
    for(Iterator<Integer> _iter = val.iterator(); _iter.hasNext();)
    {
      Integer elem = _iter.next();
      os.textWrite(opt, elem);
    }
  }

  /**
   * index is unused; unlike the map readers, a missing element is skipped and the loop goes on to
   * the remaining positions.
   */
  public static Set<Integer> textRead(IputStream is, String opt, int index)
  {
    Set<Integer> val = new HashSet<Integer>();
    int len = is.textCount(opt);
    for(int i = 0; i < len; i++)
    {
      Integer elem = is.textReadInt(opt, i, null);
      if(elem != null)
      {
        val.add(elem);
      }
    }
    return val;
  }

  public final static class Holder
  {
    public Holder() {}
    public Holder(Set<Integer> val)
    {
      value = val;
    }
    public Set<Integer> value;
  }

}

// ----------------------------------------------------------------------
// Emacs variables
// Local Variables:
// mode: c++
// c-basic-offset: 2
// End:
// ----------------------------------------------------------------------
