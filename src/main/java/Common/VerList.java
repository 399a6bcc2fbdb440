/*
 * Wraps a native handle kept by NativeObject; each public method passes thisObj() to a static
 * native method of the same name, and __release hands the handle to release.
 */
package Common;

/**
 *  Common.VerList类
 */
public final class VerList extends NativeObject
{

static private native void release(long verlist);

/**
 * Throws Exception as declared by the NativeObject constructor this forwards the handle to.
 */
public VerList(long verlist) throws Exception
{
	super(verlist);
}

@Override
protected void __release(long verlist)
{
	release(verlist);
}

static private native short ver(long verlist, boolean usePos);
public short ver(boolean usePos)
{
	return ver(thisObj(), usePos);
}

static private native void skipsub(long verlist);
public void skipsub()
{
	skipsub(thisObj());
}

static private native int getpos(long verlist);
public int getpos()
{
	return getpos(thisObj());
}

static private native void setpos(long verlist, int pos);
public void setpos(int pos)
{
	setpos(thisObj(), pos);
}

}
