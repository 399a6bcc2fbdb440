/*
 * Value type naming an object by server id, adapter id, cloud id and endpoint list, with binary
 * and text serializers. write and read handle the four fields in the same fixed order, and both
 * sides must keep it. The text form nests the fields under a named section.
 */
package Common;

import java.util.List;

public final class ObjectId
{
    public ObjectId()
    {
        // Default fields are a null server id and endpoint list, with empty strings for the two
        // ids.
        _serverId = null;
        _adapterId = "";
        _cloudId = "";
        _endpoints = null;
    }

    public ObjectId(ServerId serverId,
                    String adapterId,
                    String cloudId,
                    List<Endpoint> endpoints
                    )
    {
        _serverId = serverId;
        _adapterId = adapterId;
        _cloudId = cloudId;
        _endpoints = endpoints;
    }

    public static void write(OputStream os, ObjectId left)
    {
        if(left == null)
        {
            // Null is written as a default ObjectId so the reader still finds all four fields.
            left = new ObjectId();
        }

        ServerId.write(os, left._serverId);
        os.write(left._adapterId);
        os.write(left._cloudId);
        EndpointVec.write(os, left._endpoints);
    }

    public static ObjectId read(IputStream is) throws Exception
    {
        ObjectId x = new ObjectId();
        x._serverId = ServerId.read(is);
        x._adapterId = is.readString();
        x._cloudId = is.readString();
        x._endpoints = EndpointVec.read(is);
        return x;
    }

    public static void textWrite(OputStream os, String name, ObjectId left)
    {
        // A null ObjectId writes nothing, and textRead returns null when textStart finds no
        // section.
        if(null == left)
        {
            return;
        }

        os.textStart(name);

        ServerId.textWrite(os, "_serverId", left._serverId);
        os.textWrite("_adapterId", left._adapterId);
        os.textWrite("_cloudId", left._cloudId);
        EndpointVec.textWrite(os, "_endpoints", left._endpoints);

        os.textEnd();
    }

    public static ObjectId textRead(IputStream is, String name, int pos)
    {
        // pos picks the occurrence of the named section; nested fields always read position 0, and
        // missing ids default to empty strings.
        if(!is.textStart(name, pos))
        {
            return null;
        }

        ObjectId x = new ObjectId();

        x._serverId = ServerId.textRead(is, "_serverId", 0);
        x._adapterId = is.textReadString("_adapterId", 0, "");
        x._cloudId = is.textReadString("_cloudId", 0, "");
        x._endpoints = EndpointVec.textRead(is, "_endpoints", 0);

        is.textEnd();

        return x;
    }

    public ServerId _serverId;
    public String _adapterId;
    public String _cloudId;
    public List<Endpoint> _endpoints;

    public final static class Holder
    {
        public ObjectId value;

        public Holder()
        {
        }

        public Holder(ObjectId v)
        {
            value = v;
        }
    }

}
