/*
 * Serializes lists of Long in two forms: a binary form of an int count followed by each value, and
 * a named text form of one array entry per element. read trusts the leading count, so write and
 * read must stay in step. The text reader skips entries it cannot read instead of failing, and
 * Holder carries a list through an out parameter.
 */
package Common;

import java.util.ArrayList;
import java.util.List;

public final class LongVec
{
    public static void write(OputStream os, List<Long> v)
    {
        // A null list is written as a count of zero, so read gives back an empty list rather than
        // null.
        if(v == null)
        {
            os.write(0);
            return;
        }

        os.write(v.size());

        for(long x : v)
        {
            os.write(x);
        }
    }

    public static List<Long> read(IputStream is) throws Exception
    {
        List<Long> v = new ArrayList<Long>();

        int sz = is.readInt();

        for(int i = 0; i < sz; ++i)
        {
            v.add(is.readLong());
        }

        return v;
    }

    public static void textWrite(OputStream os, String name, List<Long> v)
    {
        if(null == v)
        {
            return;
        }

        os.textArray(name);

        for(long x : v)
        {
            os.textWrite(name, x);
        }
    }

    public static List<Long> textRead(IputStream is, String name, int pos)
    {
        List<Long> v = new ArrayList<Long>();

        int cc = is.textCount(name);

        for(int i = 0; i < cc; ++i)
        {
            // The null default lets an unreadable entry be dropped, so the result can be shorter
            // than the count.
            Long e = is.textReadLong(name, i, null);

            if(e != null)
            {
                v.add(e);
            }
        }

        return v;
    }

    public final static class Holder
    {
        public List<Long> value;

        public Holder()
        {
        }

        public Holder(List<Long> v)
        {
            value = v;
        }
    }
}
