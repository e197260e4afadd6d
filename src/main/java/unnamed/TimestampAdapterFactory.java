package unnamed;

import java.sql.Timestamp;
import java.util.Date;

/**
 * Handles only java.sql.Timestamp by reusing Gson's Date adapter. Returning null lets Gson try
 * other factories.
 */
public class TimestampAdapterFactory implements TypeAdapterFactory {

    @Override
    public TypeAdapter create(Gson gson, TypeToken type) {

        if (type.rawType != Timestamp.class) {
            return null;
        } else {
            TypeAdapter<Date> adapter = gson.getAdapter(new TypeToken<>(
                    Date.class));
            return new TimestampAdapter(adapter);
        }
    }
}
