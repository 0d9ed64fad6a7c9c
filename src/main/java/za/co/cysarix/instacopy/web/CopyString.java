/*
 * Carries a text with its sender and receiver and converts it to and from wire form. toString
 * serializes it with Gson and URL-encodes the JSON as UTF-8, and getFromJson reverses both steps.
 * newFromJSON parses plain JSON with no URL decoding.
 */
package za.co.cysarix.instacopy.web;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class CopyString
{
    public String text, sender, receiver;

    public static CopyString getFromJson(String input) throws UnsupportedEncodingException
    {
        return decodeThenDeserialize(input);
    }

    private static CopyString decodeThenDeserialize(String input) throws UnsupportedEncodingException
    {
        String decoded = URLDecoder.decode(input, "UTF-8");
        return new Gson().fromJson(decoded, CopyString.class);
    }

    @Override
    public String toString()
    {
        Gson gson = new Gson();
        String serialized, encoded = null;

        try
        {
            serialized = gson.toJson(this);
            encoded = URLEncoder.encode(serialized, "UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }

        // Stays null only if UTF-8 encoding fails, which cannot happen because every Java platform
        // must support UTF-8.
        return encoded;
    }

    public static CopyString newFromJSON(String json) throws JsonSyntaxException, UnsupportedEncodingException
    {
        Gson gson = new Gson();

        return gson.fromJson(json, CopyString.class);
    }
}
