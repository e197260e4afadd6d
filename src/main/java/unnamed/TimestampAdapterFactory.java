/*
 * A Gson factory for java.sql.Timestamp only. For any other type it returns null so that Gson
 * tries the next factory, and for Timestamp it wraps Gson's current Date adapter in a
 * TimestampAdapter.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.sql.Timestamp;
import java.util.Date;

public class TimestampAdapterFactory implements TypeAdapterFactory {

    @Override
    public TypeAdapter create(Gson gson, TypeToken type) {

        if (type.getRawType() != Timestamp.class) {
            return null;
        } else {
            TypeAdapter<Date> adapter = gson.getAdapter(TypeToken.get(
                    Date.class));
            return new TimestampAdapter(adapter);
        }
    }
}
