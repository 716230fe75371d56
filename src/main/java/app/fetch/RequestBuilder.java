/*
 * Serves several unrelated roles through five untyped fields, and each constructor fills them for
 * one role, so a method works only on an instance whose fields hold the types it casts to;
 * otherwise it throws ClassCastException. The no-argument constructor sets up HTTP request
 * building through setMethod, setUrl and addHeader. The SpannedLayout constructor feeds the
 * timestamp and cue methods. The dependency methods check a key against declared sets in url,
 * method, headers or body before delegating to the container in tags. The factory-list methods
 * search lists of adapters and converters, and the Map constructor keeps keyed state whose changes
 * are pushed to observers.
 */
package app.fetch;

import app.dispatch.StringUtils;
import app.dispatch.UnreachableBranchException;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.util.Base64;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import bc.HeadersBuilder;
import okhttp3.RequestBody;
import bc.UrlBuilder;

import com.google.android.gms.internal.measurement.ViewUtils;

import f9.NullSentinel;

import i1.KeyMapper;

import java.lang.annotation.Annotation;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import intrinsics.Checks;

import kotlin.text.StringsKt;

import l3.IndexedSeries;

import cc.DefaultAdapters;

import r3.ParagraphStyle;
import r3.ReplacementSpan;
import r3.SpannedLayout;

import rd.ApiService;

import s9.ComponentContainer;
import s9.DependencyKey;
import s9.NoopDependency;

import sa.Extras;

import v1.ImageItem;
import v1.TextItemBuilder;

import vb.MutableState;
import vb.StateObserver;

import w1.LongArrays;

import w9.ProviderMarker;

import kotlin.collections.MapsKt;

import wb.FlowSymbols;

import y9.Provider;

import zc.ApiInvocationHandler;
import zc.CallAdapter;
import zc.CallAdapterFactory;
import zc.Converter;
import zc.ConverterFactory;

public final class RequestBuilder implements IndexedSeries, ComponentContainer {

    /**
     * Holds bitmaps, adapter factories, a delegate container, a KeyMapper or extras, depending on
     * the constructor used.
     */
    public Object tags;
    /**
     * Holds the request method, the sorted event times as a long[], a declared-provider set or an
     * observer map.
     */
    public Object method;
    public Object headers;
    public Object url;
    public Object body;

    /**
     * Maps the views in order onto url, method, headers, body and tags; parent is not stored.
     */
    public RequestBuilder(ViewGroup parent, View view, View secondView, ViewGroup group, View thirdView, View fourthView) {
        this.url = view;
        this.method = secondView;
        this.headers = group;
        this.body = thirdView;
        this.tags = fourthView;
    }

    /**
     * Replaces a header rather than adding one, using the HeadersBuilder that the no-argument
     * constructor placed in headers.
     */
    public void addHeader(String name, String value) {
        Checks.checkNotNullParameter("value", value);

        HeadersBuilder headersBuilder = (HeadersBuilder) headers;
        headersBuilder.getClass();
        ViewUtils.h(name);
        ViewUtils.i(value, name);
        // The removal runs before the add, so earlier values for this name are dropped and only
        // the new value stays.
        headersBuilder.removeAll(name);
        ViewUtils.c(headersBuilder, name, value);
    }

    /**
     * Validates first and assigns last, so a rejected call leaves method and body unchanged.
     */
    public void setMethod(String str, RequestBody resource) {
        Checks.checkNotNullParameter("method", str);
        // An empty method name is rejected before any body check.
        if (str.length() <= 0) {
            throw new IllegalArgumentException("method.isEmpty() == true");
        }
        boolean needsBody = true;
        // A null body is allowed only for methods outside the listed set; for example, ("POST",
        // null) throws, while ("GET", null) passes.
        if (resource == null) {
            if (!(str.equals("POST") || str.equals("PUT") || str.equals("PATCH") || str.equals("PROPPATCH") || str.equals("QUERY") || str.equals("REPORT"))) {
                needsBody = false;
            }
            if (needsBody) {
                String message = StringUtils.concat("method ", str, " must have a request body.");
                throw new IllegalArgumentException(message.toString());
            }
        } else {
            // With a body present, the method must pass permitsRequestBody, or the call throws.
            if (!com.bumptech.glide.AppStatics.permitsRequestBody(str)) {
                String message = StringUtils.concat("method ", str, " must not have a request body.");
                throw new IllegalArgumentException(message.toString());
            }
        }
        this.method = str;
        this.body = resource;
    }

    /**
     * Starts as a GET with an empty header builder; url and body stay null until setUrl or
     * setMethod fill them.
     */
    public RequestBuilder() {
        this.tags = DefaultAdapters.EMPTY;
        this.method = "GET";
        this.headers = new HeadersBuilder(0);
    }

    public RequestBuilder(SpannedLayout root, HashMap characterStyles, HashMap paragraphStyles, HashMap bitmaps) {
        this.url = root;
        this.body = paragraphStyles;
        this.tags = bitmaps;
        // Only an unmodifiable view of the character styles is kept, so cue building cannot change
        // that map through this field.
        this.headers = Collections.unmodifiableMap(characterStyles);
        // A TreeSet sorts and removes duplicate times; for example, collected times 5, 1, 5, 3
        // become the array [1, 3, 5], which findTimestampIndex, getLongAt and size read.
        TreeSet treeSet = new TreeSet();
        int i = 0;
        root.collectEventTimes(treeSet, false);
        long[] jArr = new long[treeSet.size()];
        Iterator it = treeSet.iterator();
        while (it.hasNext()) {
            jArr[i] = (Long) it.next();
            i++;
        }
        this.method = jArr;
    }

    @Override
    public final int findTimestampIndex(long time) {
        long[] timestamps = (long[]) this.method;

        // Any result at or past the array's end becomes -1.
        int i = LongArrays.binarySearchCeil(timestamps, time, false);
        if (i < timestamps.length) {
            return i;
        }
        return -1;
    }

    @Override
    public final Object getDependency(Class dependencyTypeOf) {
        DependencyKey dependencyKey = DependencyKey.of(dependencyTypeOf);
        // Plain dependencies must be declared in the set held in url.
        if (!((Set) this.url).contains(dependencyKey)) {
            throw new UnreachableBranchException("Attempting to request an undeclared dependency " + dependencyTypeOf + ".", 0);
        }
        Object requestedDep = ((ComponentContainer) this.tags).getDependency(dependencyTypeOf);
        // For every type except ProviderMarker, the delegate's object is returned as is; for
        // ProviderMarker, a new NoopDependency is returned instead.
        if (!dependencyTypeOf.equals(ProviderMarker.class)) {
            return requestedDep;
        }
        ProviderMarker providerMarker = (ProviderMarker) requestedDep;
        return new NoopDependency();
    }

    @Override
    public final Provider getProvider(DependencyKey key) {
        // Provider requests are checked against the set in method, not the set in url.
        if (!((Set) this.method).contains(key)) {
            throw new UnreachableBranchException("Attempting to request an undeclared dependency Provider<" + key + ">.", 0);
        }
        return ((ComponentContainer) this.tags).getProvider(key);
    }

    @Override
    public final Provider getProviderOf(Class type) {
        return getProvider(DependencyKey.of(type));
    }

    @Override
    public final Set getSetOf(DependencyKey dependencyKey) {
        // Set requests are checked against the set held in headers.
        if (!((Set) this.headers).contains(dependencyKey)) {
            throw new UnreachableBranchException("Attempting to request an undeclared dependency Set<" + dependencyKey + ">.", 0);
        }
        return ((ComponentContainer) this.tags).getSetOf(dependencyKey);
    }

    @Override
    public final long getLongAt(int i) {
        // An index outside 0 to size() - 1 throws ArrayIndexOutOfBoundsException.
        return ((long[]) this.method)[i];
    }

    @Override
    public final Provider getSetProvider(DependencyKey key) {
        // Set-provider requests are checked against the set held in body.
        if (!((Set) this.body).contains(key)) {
            throw new UnreachableBranchException("Attempting to request an undeclared dependency Provider<Set<" + key + ">>.", 0);
        }
        return ((ComponentContainer) this.tags).getSetProvider(key);
    }

    @Override
    public final Object getDependencyOf(DependencyKey dependencyKey) {
        // Key-based lookup uses the same url set as getDependency, but it has no ProviderMarker
        // special case.
        if (!((Set) this.url).contains(dependencyKey)) {
            throw new UnreachableBranchException("Attempting to request an undeclared dependency " + dependencyKey + ".", 0);
        }
        return ((ComponentContainer) this.tags).getDependencyOf(dependencyKey);
    }

    @Override
    public List buildSpannedItems(long timestamp) {
        SpannedLayout root = (SpannedLayout) this.url;
        Map characterStyles = (Map) this.headers;
        HashMap paragraphStyles = (HashMap) this.body;
        HashMap bitmaps = (HashMap) this.tags;

        ArrayList imageSpans = new ArrayList();
        root.collectImages(timestamp, root.regionId, imageSpans);
        TreeMap textRegions = new TreeMap();
        root.collectText(timestamp, false, root.regionId, textRegions);
        // Styling runs after text collection because it works on the builders that collectText put
        // into textRegions.
        root.applyStyles(timestamp, characterStyles, paragraphStyles, root.regionId, textRegions);

        List arrayList = new ArrayList();

        for (Object item : imageSpans) {
            Pair pair = (Pair) item;
            // pair.second keys the Base64 bitmap string; images whose key has no entry in bitmaps
            // are skipped.
            String str = (String) bitmaps.get(pair.second);
            if (str != null) {
                byte[] decode = Base64.decode(str, 0);
                Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                ParagraphStyle style = (ParagraphStyle) paragraphStyles.get(pair.first);
                // Throws NullPointerException if the region in pair.first has no paragraph style.
                style.getClass();
                arrayList.add(new ImageItem(null, null, null, bitmap, style.line, 0, style.lineAnchor, style.position, 0,
                        Integer.MIN_VALUE, -3.4028235E38F, style.width, style.height, false, -16777216,
                        style.verticalType, 0.0F, 0));
            }
        }

        Iterator it2 = textRegions.entrySet().iterator();

        while (it2.hasNext()) {
            Map.Entry entry = (Map.Entry) it2.next();
            ParagraphStyle style = (ParagraphStyle) paragraphStyles.get(entry.getKey());
            // A text region without a paragraph style throws here, so every collected region needs
            // a style.
            style.getClass();

            TextItemBuilder builder2 = (TextItemBuilder) entry.getValue();
            CharSequence charSequence = builder2.text;
            SpannableStringBuilder sb = (SpannableStringBuilder) ((CharSequence) Objects.requireNonNull(charSequence));
            // Replacement spans are cut out of the text along with the characters they cover.
            for (ReplacementSpan replacementSpan : (ReplacementSpan[]) sb.getSpans(0, sb.length(), ReplacementSpan.class)) {
                sb.replace(sb.getSpanStart(replacementSpan), sb.getSpanEnd(replacementSpan), "");
            }

            // Collapse runs of spaces into a single space.
            for (int i = 0; i < sb.length(); i++) {
                if (sb.charAt(i) == ' ') {
                    int i2 = i + 1;
                    int i3 = i2;
                    while (i3 < sb.length() && sb.charAt(i3) == ' ') {
                        i3++;
                    }
                    if (i3 - i2 > 0) {
                        sb.delete(i, (i3 - i2) + i);
                    }
                }
            }

            // Trim spaces at the edges and around line breaks.
            if (sb.length() > 0 && sb.charAt(0) == ' ') {
                sb.delete(0, 1);
            }
            // The loop stops before the last index because it reads i4 + 1; for example, "x\n y"
            // becomes "x\ny".
            for (int i4 = 0; i4 < sb.length() - 1; i4++) {
                if (sb.charAt(i4) == '\n') {
                    int i5 = i4 + 1;
                    if (sb.charAt(i5) == ' ') {
                        sb.delete(i5, i4 + 2);
                    }
                }
            }

            if (sb.length() > 0 && sb.charAt(sb.length() - 1) == ' ') {
                sb.delete(sb.length() - 1, sb.length());
            }

            // Removes the space before a newline; traced through all steps, " a  b \n c " becomes
            // "a b\nc".
            for (int i6 = 0; i6 < sb.length() - 1; i6++) {
                if (sb.charAt(i6) == ' ') {
                    int i7 = i6 + 1;
                    if (sb.charAt(i7) == '\n') {
                        sb.delete(i6, i7);
                    }
                }
            }

            // Only one trailing newline is removed; two in a row leave one.
            if (sb.length() > 0 && sb.charAt(sb.length() - 1) == '\n') {
                sb.delete(sb.length() - 1, sb.length());
            }

            // Layout comes from the region's paragraph style; size takes the style's width.
            builder2.line = style.line;
            builder2.lineType = style.lineType;
            builder2.lineAnchor = style.lineAnchor;
            builder2.position = style.position;
            builder2.size = style.width;
            builder2.textSize = style.textSize;
            builder2.textSizeType = style.textSizeType;
            builder2.verticalType = style.verticalType;

            arrayList.add(builder2.build());
        }

        return arrayList;
    }

    /**
     * Skips past the first null entry in the list; with no null, indexOf gives -1 and the search
     * starts at index 0.
     */
    public CallAdapter nextCallAdapter(Type returnType, Annotation[] annotations) {
        Objects.requireNonNull(returnType, "returnType == null");
        Objects.requireNonNull(annotations, "annotations == null");
        List callAdapterFactories = (List) this.tags;

        int indexOf = callAdapterFactories.indexOf(null);
        int size = callAdapterFactories.size();
        // The first factory that returns a non-null adapter wins, so list order sets priority.
        for (int i2 = indexOf + 1; i2 < size; i2++) {
            CallAdapter callAdapter = ((CallAdapterFactory) callAdapterFactories.get(i2)).get(returnType, annotations);
            if (callAdapter != null) {
                return callAdapter;
            }
        }
        // The error lists the class names of the factories tried; for example, with two factories
        // after the null, it names both.
        StringBuilder sb = new StringBuilder("Could not locate call adapter for ");
        sb.append(returnType);
        sb.append(".\n");
        sb.append("  Tried:");
        int size2 = callAdapterFactories.size();
        for (int i2 = indexOf + 1; i2 < size2; i2++) {
            sb.append("\n   * ");
            sb.append(((CallAdapterFactory) callAdapterFactories.get(i2)).getClass().getName());
        }
        throw new IllegalArgumentException(sb.toString());
    }

    public Object createApi() {
        RequestBuilder requestBuilder = this;
        Class service = ApiService.class;
        // ApiService must be an interface, or the call fails before any proxy is made.
        if (!service.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        // Walks ApiService and all its superinterfaces breadth-first, and rejects the first one
        // that declares type parameters.
        ArrayDeque arrayDeque = new ArrayDeque(1);
        arrayDeque.add(service);
        while (!arrayDeque.isEmpty()) {
            Class cls2 = (Class) arrayDeque.removeFirst();
            if (cls2.getTypeParameters().length != 0) {
                StringBuilder sb = new StringBuilder("Type parameters are unsupported on ");
                sb.append(cls2.getName());
                if (cls2 != service) {
                    sb.append(" which is an interface of ");
                    sb.append(service.getName());
                }
                throw new IllegalArgumentException(sb.toString());
            }

            Collections.addAll(arrayDeque, cls2.getInterfaces());
        }
        // Every method call on the proxy goes to an ApiInvocationHandler that holds this builder.
        return Proxy.newProxyInstance(service.getClassLoader(), new Class[]{service}, new ApiInvocationHandler(requestBuilder));
    }

    @Override
    public final int size() {
        // Counts the distinct event times, not the cues.
        return ((long[]) this.method).length;
    }

    /**
     * Keyed state store: url holds the values, headers and body hold observers per key, and tags
     * holds a KeyMapper that refers back to this object.
     */
    public RequestBuilder(Map initialState) {
        Checks.checkNotNullParameter("initialState", initialState);
        // The initial state is kept in the mutable map returned by MapsKt.toMutableMap. The observer
        // maps start empty.
        this.url = MapsKt.toMutableMap(initialState);
        this.method = new LinkedHashMap();
        this.headers = new LinkedHashMap();
        this.body = new LinkedHashMap();
        this.tags = new KeyMapper(1, this);
    }

    public void setUrl(String str) {
        Checks.checkNotNullParameter("url", str);
        if (StringsKt.startsWith(str, "ws:", true)) {
            String substring = str.substring(3);
            Checks.checkNotNullExpressionValue("substring(...)", substring);
            str = "http:".concat(substring);
        } else if (StringsKt.startsWith(str, "wss:", true)) {
            String substring2 = str.substring(4);
            Checks.checkNotNullExpressionValue("substring(...)", substring2);
            str = "https:".concat(substring2);
        }
        Checks.checkNotNullParameter("<this>", str);
        UrlBuilder urlBuilder = new UrlBuilder(0);
        // The URL is parsed with no base, so the string must be absolute.
        urlBuilder.parse(null, str);
        this.url = urlBuilder.build();
    }

    /**
     * Stores a download request: url, the header map in method, the file path in headers, the
     * string str3 in body and extras in tags.
     */
    public RequestBuilder(String str, LinkedHashMap linkedHashMap, String str2, Uri uri, String str3, Extras extras) {
        Checks.checkNotNullParameter("url", str);
        Checks.checkNotNullParameter("file", str2);
        Checks.checkNotNullParameter("extras", extras);
        this.url = str;
        this.method = linkedHashMap;
        this.headers = str2;
        this.body = str3;
        this.tags = extras;
    }

    /**
     * All five fields stay null; every other method throws until they are assigned.
     */
    public RequestBuilder(int i) {
    }

    /**
     * Stores the raw value, null included, and then notifies any observers for the key in both
     * observer maps.
     */
    public void putState(String key, Object value) {
        NullSentinel nullValue = FlowSymbols.NULL_VALUE;
        Checks.checkNotNullParameter("key", key);
        ((LinkedHashMap) this.url).put(key, value);
        StateObserver observer = (StateObserver) ((LinkedHashMap) this.headers).get(key);
        if (observer != null) {
            ((MutableState) observer).updateState(null, value == null ? nullValue : value);
        }
        StateObserver observer2 = (StateObserver) ((LinkedHashMap) this.body).get(key);
        if (observer2 != null) {
            ((MutableState) observer2).updateState(null, value == null ? nullValue : value);
        }
    }

    /**
     * Only calls getClass on each factory, so a null entry throws NullPointerException; no
     * converter is looked up.
     */
    public void validateConverters(Type type, Annotation[] annotations) {
        Objects.requireNonNull(type, "type == null");
        List bodyConverters = (List) this.body;
        int size = bodyConverters.size();
        for (int i2 = 0; i2 < size; i2++) {
            ((ConverterFactory) bodyConverters.get(i2)).getClass();
        }
    }

    public Converter responseBodyConverter(Type type, Annotation[] annotations) {
        Objects.requireNonNull(type, "type == null");
        Objects.requireNonNull(annotations, "annotations == null");
        List bodyConverters = (List) this.body;
        // Uses the same null-marker skip and first-non-null rule as nextCallAdapter, and passes
        // this builder to each factory.
        int indexOf = bodyConverters.indexOf(null);
        int size = bodyConverters.size();
        for (int i2 = indexOf + 1; i2 < size; i2++) {
            Converter callAdapter = ((ConverterFactory) bodyConverters.get(i2)).responseBodyConverter(type, annotations, this);
            if (callAdapter != null) {
                return callAdapter;
            }
        }
        StringBuilder sb = new StringBuilder("Could not locate ResponseBody converter for ");
        sb.append(type);
        sb.append(".\n");
        sb.append("  Tried:");
        int size2 = bodyConverters.size();
        for (int i2 = indexOf + 1; i2 < size2; i2++) {
            sb.append("\n   * ");
            sb.append(((ConverterFactory) bodyConverters.get(i2)).getClass().getName());
        }
        throw new IllegalArgumentException(sb.toString());
    }

    /**
     * Only type is passed to each factory; both annotation arrays play no part in the choice.
     */
    public Converter requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations) {
        Objects.requireNonNull(type, "type == null");
        Objects.requireNonNull(methodAnnotations, "methodAnnotations == null");

        List bodyConverters = (List) this.body;
        int indexOf = bodyConverters.indexOf(null);
        int size = bodyConverters.size();
        for (int i2 = indexOf + 1; i2 < size; i2++) {
            Converter requestBodyConverter = ((ConverterFactory) bodyConverters.get(i2)).requestBodyConverter(type);
            if (requestBodyConverter != null) {
                return requestBodyConverter;
            }
        }
        StringBuilder sb = new StringBuilder("Could not locate RequestBody converter for ");
        sb.append(type);
        sb.append(".\n");
        sb.append("  Tried:");
        int size2 = bodyConverters.size();
        for (int i2 = indexOf + 1; i2 < size2; i2++) {
            sb.append("\n   * ");
            sb.append(((ConverterFactory) bodyConverters.get(i2)).getClass().getName());
        }
        throw new IllegalArgumentException(sb.toString());
    }

}
