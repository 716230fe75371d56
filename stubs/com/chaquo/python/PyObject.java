// Stand-in for Chaquopy's com.chaquo.python.PyObject: a module, or a value a call returned (JSON-decoded).
// callAttr on a module runs Debian's python3 (system property chaquopy.python overrides the program) on
// the modules in src/main/python (found upwards from the working directory, or chaquopy.python.path).
// Strings, numbers and booleans go to Python as they are; any other Java object arrives as None.
package com.chaquo.python;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PyObject {
    private static final String RUNNER = String.join("\n",
            "import importlib, json, sys",
            "sys.path.insert(0, sys.argv[1])",
            "out, sys.stdout = sys.stdout, sys.stderr",
            "try:",
            "    r = {'ok': getattr(importlib.import_module(sys.argv[2]), sys.argv[3])(*json.load(sys.stdin))}",
            "except BaseException as e:",
            "    r = {'error': '%s: %s' % (type(e).__name__, e)}",
            "out.write(json.dumps(r, default=str))");

    private final String module;
    private final Object value;

    PyObject(String module, Object value) {
        this.module = module;
        this.value = value;
    }

    public PyObject callAttr(String name, Object... args) {
        JSONArray json = new JSONArray();
        for (Object arg : args) {
            json.put(arg instanceof String || arg instanceof Number || arg instanceof Boolean ? arg : JSONObject.NULL);
        }
        try {
            // Each call starts a fresh python3, so module globals and caches do not survive from
            // one call to the next, unlike Chaquopy's single embedded interpreter.
            Process process = new ProcessBuilder(System.getProperty("chaquopy.python", "/usr/bin/python3"),
                    "-c", RUNNER, moduleDir(), module, name)
                    .redirectError(ProcessBuilder.Redirect.INHERIT).start();
            try (OutputStream in = process.getOutputStream()) {
                in.write(json.toString().getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream stream = process.getInputStream()) {
                stream.transferTo(out);
            }
            process.waitFor();
            String text = out.toString(StandardCharsets.UTF_8.name());
            JSONObject result = new JSONObject(text);
            if (result.has("error")) {
                throw new PyException(result.getString("error"));
            }
            Object ok = result.get("ok");
            // The result arrives JSON-decoded, and the runner turns values JSON can't hold into
            // str, where Chaquopy returns a proxy to the Python object itself.
            return ok == JSONObject.NULL ? null : new PyObject(null, ok);
        } catch (PyException e) {
            throw e;
        } catch (Exception e) {
            throw new PyException(e.getClass().getSimpleName() + ": " + e.getMessage());
        }
    }

    /** A dict result as a map. */
    public Map<PyObject, PyObject> asMap() {
        Map<PyObject, PyObject> map = new LinkedHashMap<>();
        JSONObject dict = (JSONObject) value;
        for (Iterator<String> keys = dict.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object item = dict.opt(key);
            map.put(new PyObject(null, key), item == JSONObject.NULL ? null : new PyObject(null, item));
        }
        return map;
    }

    @Override
    public String toString() {
        return module != null ? "<module '" + module + "'>" : String.valueOf(value);
    }

    private static String moduleDir() {
        String path = System.getProperty("chaquopy.python.path");
        if (path != null) {
            return path;
        }
        for (File dir = new File(System.getProperty("user.dir")).getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File python = new File(dir, "src/main/python");
            if (python.isDirectory()) {
                return python.getPath();
            }
        }
        return "src/main/python";
    }
}
