/*
 * Gson helpers for plain serialising and parsing, for turning parsed JSON trees into nested Java
 * collections, and for comparing two JSON strings. jsonArrayToList and jsonObjectToMap call each
 * other, so arrays become Lists and objects become HashMaps at any depth. Primitives and nulls
 * stay as JsonElement objects. isJsonEqual tries cheap checks first and only then compares parsed
 * elements.
 */
package com.selvirio.baselib.base.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class JsonUtils {

  /**
   * json 反序列化为对象
   */
  static public <T> T fromJson(String json, Class<T> clazz) {
    // Each call builds its own Gson, so no state is shared between calls.
    return new Gson().fromJson(json, clazz);
  }

  static public String toJson(Object object) {
    return new Gson().toJson(object);
  }

  /**
   * Leaf values are kept as JsonPrimitive or JsonNull, not converted to String or Number. For
   * example, [1,{"a":[2]}] becomes [JsonPrimitive 1, {a=[JsonPrimitive 2]}].
   */
  static public List<Object> jsonArrayToList(JsonArray jsonArray) {
    List<Object> resultList = new ArrayList<Object>();
    for (int i = 0; i < jsonArray.size(); i++) {
      JsonElement jsonElement = jsonArray.get(i);
      if (jsonElement instanceof JsonArray) {
        // 递归出来
        resultList.add(jsonArrayToList((JsonArray) jsonElement));
      } else if (jsonElement instanceof JsonObject) {
        resultList.add(jsonObjectToMap((JsonObject) jsonElement));
      } else {
        resultList.add(jsonElement);
      }
    }

    return resultList;
  }

  static private Map<String, Object> jsonObjectToMap(JsonObject jsonObject) {
    // A HashMap does not keep the key order of the source JSON.
    Map<String, Object> result = new HashMap<>();
    Set<Map.Entry<String, JsonElement>> jsonSet = jsonObject.entrySet();
    for (Map.Entry<String, JsonElement> jsonItem : jsonSet) {
      String key = jsonItem.getKey();
      JsonElement jsonElement = jsonItem.getValue();
      if (jsonElement instanceof JsonArray) {
        result.put(key, jsonArrayToList((JsonArray) jsonElement));
      } else if (jsonElement instanceof JsonObject) {
        result.put(key, jsonObjectToMap((JsonObject) jsonElement));
      } else {
        result.put(key, jsonElement);
      }
    }

    return result;
  }

  public static Map<String, String> parseStringMap(String jsonStr) {
    Gson mGson = new GsonBuilder().enableComplexMapKeySerialization().create();
    // The anonymous TypeToken subclass carries the generic Map<String, String> type that a plain
    // Class cannot.
    return mGson.fromJson(jsonStr, new TypeToken<Map<String, String>>() {
    }.getType());
  }

  /**
   * 比较两个json节点是否相等。<br>
   * 只比较基本类型节点和null节点，其他情况都视为不相等。
   *
   * @param elem1
   * @param elem2 待比较的两个对象，可以是任意json子节点
   * @return 两个json相等，返回true，否则返回false。
   */
  private static boolean jsonElementsEqual(JsonElement elem1, JsonElement elem2) {
    // Only a pair of primitives or a pair of nulls can match; objects, arrays or mixed kinds
    // return false.
    if (elem1.isJsonPrimitive() && elem2.isJsonPrimitive()) {
      JsonPrimitive primitiveLeft = (JsonPrimitive) elem1;
      JsonPrimitive primitiveRight = (JsonPrimitive) elem2;
      return jsonPrimitivesEqual(primitiveLeft, primitiveRight);
    } else if (elem1.isJsonNull() && elem2.isJsonNull()) {
      JsonNull jsonNullLeft = (JsonNull) elem1;
      JsonNull jsonNullRight = (JsonNull) elem2;
      return jsonNullsEqual(jsonNullLeft, jsonNullRight);
    }
    return false;
  }

  private static boolean jsonNullsEqual(JsonNull left, JsonNull right) {
    // JsonNull has only one value, so any two nulls are equal.
    return true;
  }

  private static boolean jsonPrimitivesEqual(JsonPrimitive leftPrimitive,
      JsonPrimitive rightPrimitive) {
    // Compares the primitive values, not the object references.
    return leftPrimitive.equals(rightPrimitive);
  }

  /**
   * 比较两个字符串，判断是不是json并且相等
   *
   * @param json1
   * @param json2
   * @return 两个字符串相同或解析成的json相等，返回true，否则false；无法解析时抛出异常。
   */
  public static boolean isJsonEqual(String json1, String json2) {
    Gson mGson = new Gson();
    boolean isEqual = true;
    JsonParser parser = new JsonParser();
    // Two nulls are equal; a single null is not equal to anything.
    if (json1 == null) {
      if (json2 != null) {
        return false;
      } else {
        return true;
      }
    } else if (json1.equals(json2)) {
      return true;
    }
    // Malformed input makes the parser throw, as the doc comment above states.
    JsonElement elem1 = parser.parse(json1);
    JsonElement elem2 = parser.parse(json2);
    // Deep tree equality first, then compact re-serialisation. For example, {"a": 1} and {"a":1}
    // differ as text but match here.
    if (elem1.equals(elem2) || mGson.toJson(elem1).equals(mGson.toJson(elem2))) {
      return true;
    }
    // Only reached when both checks above fail, so objects and arrays end as false here.
    isEqual = jsonElementsEqual(elem1, elem2);
    return isEqual;
  }

  public static String toJsonText(Object object) {
    Gson mGson = new Gson();
    return mGson.toJson(object);
  }

  /**
   * The input must be a JSON array; each element is mapped to cls. An empty array returns null,
   * not an empty list.
   */
  public static <T> List<T> fromJsonList(String jsonString, Class<T> cls) {
    Gson mGson = new Gson();
    JsonParser parser = new JsonParser();
    JsonArray jsonArray = null;
    JsonElement jsonElement = parser.parse(jsonString);
    if (jsonElement.isJsonArray()) {
      jsonArray = jsonElement.getAsJsonArray();
    }
    if (jsonArray.size() > 0) {
      List<T> list = new ArrayList<>();
      for (int i = 0; i < jsonArray.size(); i++) {
        list.add(mGson.fromJson(jsonArray.get(i), cls));
      }
      return list;
    }
    return null;
  }

  public static Map<String, Object> parseJsonToMap(String jsonStr) {
    // The input must be a JSON object; getAsJsonObject throws IllegalStateException for anything
    // else.
    JsonObject jsonObject = parseJsonObject(jsonStr);

    return jsonObjectToMap(jsonObject);
  }

  private static JsonObject parseJsonObject(String jsonStr) {
    JsonParser parser = new JsonParser();
    return parser.parse(jsonStr).getAsJsonObject();
  }
}
