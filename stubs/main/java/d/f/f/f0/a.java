// Stands in for Gson's JsonReader (com.google.gson.stream.JsonReader).
package d.f.f.f0;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.MalformedJsonException;
import java.io.IOException;
import java.io.Reader;

public class a extends JsonReader {
    public a(Reader in) {
        super(in);
    }

    // The next token (peek).
    public b_2 v0() throws IOException {
        try {
            return b_2.values()[peek().ordinal()];
        } catch (MalformedJsonException e) {
            throw new d_2(e.getMessage());
        }
    }
}
