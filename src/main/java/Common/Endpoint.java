/*
 * Stores one endpoint record (protocol, host, port, zip size and a string-to-string parameter map)
 * and converts it to and from two forms. The binary form has no field names, and the text form
 * writes each field under its own name inside one keyed entry. The binary write and read must
 * handle the five fields in the same order, and the text reader falls back to the same defaults as
 * the no-argument constructor. Holder is a mutable box for one Endpoint.
 */
package Common;

import java.util.Map;

public final class Endpoint
{
  public Endpoint()
  {
    _protocol = "";
    _host = "";
    _port = 0;
    // -1 here is also the default textRead uses for _zipSize, so an absent text field and a
    // default-built endpoint agree.
    _zipSize = -1;
    _params = null;
  }

  public Endpoint(String protocol, String host, int port, int zipSize, Map<String, String> params)
  {
    _protocol = protocol;
    _host = host;
    _port = port;
    _zipSize = zipSize;
    _params = params;
  }

  public String _protocol;
  public String _host;
  public int _port;
  public int _zipSize;
  public Map<String, String> _params;

  public static void write(OputStream os, Endpoint val)
  {
    // A null endpoint is written as a default one (empty strings, port 0, zip size -1), so the
    // reader still finds all five fields and hands back that default object, not null.
    if(val == null)
    {
      val = new Endpoint();
    }
    // The binary form carries no field names, so this order must stay identical to the order in
    // read.
    os.write(val._protocol);
    os.write(val._host);
    os.write(val._port);
    os.write(val._zipSize);
    StrStrMap.write(os, val._params);
  }

  public static Endpoint read(IputStream is) throws Exception
  {
    Endpoint val = new Endpoint();
    val._protocol = is.readString();
    val._host = is.readString();
    val._port = is.readInt();
    val._zipSize = is.readInt();
    val._params = StrStrMap.read(is);
    return val;
  }

  public static void textWrite(OputStream os, String key, Endpoint val)
  {
    // Unlike write, a null endpoint produces no text at all.
    if(val == null)
    {
      return;
    }
    os.textStart(key);
    os.textWrite("_protocol", val._protocol);
    os.textWrite("_host", val._host);
    os.textWrite("_port", val._port);
    os.textWrite("_zipSize", val._zipSize);
    StrStrMap.textWrite(os, "_params", val._params);
    os.textEnd();
  }

  public static Endpoint textRead(IputStream is, String key, int index)
  {
    // Returns null, not a default endpoint, when there is no entry for key at index;
    // EndpointVec.textRead drops such nulls.
    if(!is.textStart(key, index))
    {
      return null;
    }
    Endpoint val = new Endpoint();
    val._protocol = is.textReadString("_protocol", 0, "");
    val._host = is.textReadString("_host", 0, "");
    val._port = is.textReadInt("_port", 0, 0);
    val._zipSize = is.textReadInt("_zipSize", 0, -1);
    val._params = StrStrMap.textRead(is, "_params", 0);
    is.textEnd();
    return val;
  }

  public final static class Holder
  {
    public Holder() {}
    public Holder(Endpoint val)
    {
      value = val;
    }
    public Endpoint value;
  }

}

// ----------------------------------------------------------------------
// Emacs variables
// Local Variables:
// mode: c++
// c-basic-offset: 2
// End:
// ----------------------------------------------------------------------
