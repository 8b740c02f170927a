// Stands in for Gson's JsonToken (com.google.gson.stream.JsonToken), same constants in the same order.
package d.f.f.f0;

public enum b_2 {
    BEGIN_ARRAY, END_ARRAY, BEGIN_OBJECT, END_OBJECT, NAME, STRING, NUMBER, BOOLEAN, NULL, END_DOCUMENT
}
