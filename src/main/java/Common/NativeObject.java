/*
 * Base for Java wrappers around native objects, each holding one long handle where zero means no
 * object. Subclasses supply __release, which finalize calls at most once per handle. thisObj hands
 * the handle to native calls, and comparison and equality go by handle value only.
 */
package Common;

public abstract class NativeObject implements Comparable<NativeObject>
{
    protected NativeObject(long obj) throws Exception
    {
        __obj = obj;

        // A zero handle becomes an exception, which wrapper methods catch to report failure as
        // null.
        if(0 == obj)
        {
            throw new Exception("null object");
        }
    }

    // Wraps the handle without checking it for null.
    protected NativeObject(long obj, int i)
    {
        __obj = obj;
    }

    protected abstract void __release(long obj);

    protected void finalize() throws Throwable
    {
        try
        {
            if(0 != __obj)
            {
                __release(__obj);
                // Zeroing the handle keeps a second finalize from releasing it again.
                __obj = 0;
            }
        }
        finally
        {
            super.finalize();
        }
    }

    protected final long thisObj()
    {
        return __obj;
    }

    public final static long nativeObj(NativeObject obj)
    {
        // A null wrapper maps to handle zero, the same value used for "no object".
        return obj == null ? 0 : obj.__obj;
    }

    public boolean equals(NativeObject rhsObj)
    {
        return __obj == rhsObj.__obj;
    }

    @Override
    public int compareTo(NativeObject rhsObj) {
        if(__obj == rhsObj.__obj)
        {
            return 0;
        }
        else if(__obj > rhsObj.__obj)
        {
            return 1;
        }
        else
        {
            return -1;
        }
    }

    private long __obj;
}
