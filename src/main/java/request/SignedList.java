package request;

import java.util.ArrayList;

/**
 * A list value of a SignedRequest, serialized as a JSON array of strings.
 */
public class SignedList extends ArrayList<String> {
}
