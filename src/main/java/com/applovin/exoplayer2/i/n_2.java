/*
 * Adapts one stored object to many unrelated callback interfaces, and each callback casts `target`
 * to the single type it expects, so an instance is only usable through the interface matching what
 * it was built with. The largest path, `a(File)`, parses a binary file into named float arrays and
 * renames their keys through `s3.b_2.m`. It then builds an `s3.b_2` from them and, for each entry
 * in the target list, either fetches a missing rule file or hands the existing one to a callback.
 * The other methods finish an API request, save a gender filter, write or delete a country record,
 * and run small delegations.
 */
package com.applovin.exoplayer2.i;

import android.content.SharedPreferences;
import android.view.Display;

import com.galvilio.globalis.fragments.DiscoverFragment;

import app.model.CountryFilter;
import app.model.SearchFilter;
import com.galvilio.globalis.dialogs.BaseDialog;
import app.request.ApiRequest;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.e1_2;
import io.realm.internal.TableQuery;
import io.realm.internal.objectstore.OsKeyPathMapping;
import io.realm.j0_2;
import io.realm.z;
import io.sentry.d3_2;
import io.sentry.r1_2;
import io.sentry.s1_2;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import p4.s_2;

import s3.e;

public final class n_2 implements com.applovin.exoplayer2.c.i_2.a_2, com.applovin.exoplayer2.m.m_2.b_2.a_2, r3.h_2.a_2, x4.a_2.a_3, Realm.Transaction, BaseDialog.Callback, fc.a_2, s1_2 {
    public final Object target;

    public n_2(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onDefaultDisplayChanged(Display display) {
        com.applovin.exoplayer2.m.m_2.a((com.applovin.exoplayer2.m.m_2) this.target, display);
    }

    @Override
    public final void releaseOutputBuffer(com.applovin.exoplayer2.c.i_2 buffer) {
        c_2.a((c_2) this.target, (k_2) buffer);
    }

    @Override
    public final void a(File file) {
        List list = (List) this.target;
        // Neither `keyMapping` nor `manager` is read later; the remapping step below re-reads
        // `s3.b_2.m` into its own variable.
        HashMap keyMapping = s3.b_2.m;
        e manager = e.a;
        HashMap<String, s3.a_2> rawWeights = null;
        // Parsing is skipped entirely when `b4.a_2.b(e.class)` reports true, which leaves
        // `rawWeights` null so no model is built.
        if (!b4.a_2.b(e.class)) {
            try {
                InputStream stream = io.sentry.instrumentation.file.e.a_2.a(new FileInputStream(file), file);
                // The whole file is read in one go, sized by `available()`, and every later bounds
                // check compares against this byte count.
                int available = stream.available();
                DataInputStream dataStream = new DataInputStream(stream);
                byte[] byteArray = new byte[available];
                dataStream.readFully(byteArray);
                dataStream.close();
                // 4-byte little-endian header length, a JSON header of tensor shapes, then the float data
                if (available >= 4) {
                    ByteBuffer wrap = ByteBuffer.wrap(byteArray, 0, 4);
                    wrap.order(ByteOrder.LITTLE_ENDIAN);
                    int headerLength = wrap.getInt();
                    // The float data starts right after the header, e.g. a 100-byte header puts
                    // the first array at byte 104.
                    int offset = headerLength + 4;
                    if (available >= offset) {
                        JSONObject jSONObject = new JSONObject(new String(byteArray, 4, headerLength, kotlin.text.Charsets.UTF_8));
                        JSONArray names = jSONObject.names();
                        int length = names.length();
                        String[] strArr = new String[length];
                        int lastName = length - 1;
                        if (lastName >= 0) {
                            int index = 0;
                            while (true) {
                                int next = index + 1;
                                strArr[index] = names.getString(index);
                                if (next > lastName) {
                                    break;
                                }
                                index = next;
                            }
                        }
                        // Sorting fixes the order in which arrays are read, so data blocks must
                        // appear in the file in ascending key order, not JSON order.
                        if (length > 1) {
                            Arrays.sort(strArr);
                        }
                        HashMap<String, s3.a_2> weights = new HashMap<>();
                        boolean complete = true;
                        int nameIndex = 0;
                        while (nameIndex < length) {
                            String str = strArr[nameIndex];
                            nameIndex++;
                            if (str != null) {
                                JSONArray jSONArray = jSONObject.getJSONArray(str);
                                int dimCount = jSONArray.length();
                                int[] shape = new int[dimCount];
                                int lastDim = dimCount - 1;
                                int size = 1;
                                if (lastDim >= 0) {
                                    int dim = 0;
                                    while (true) {
                                        int next = dim + 1;
                                        int value = jSONArray.getInt(dim);
                                        shape[dim] = value;
                                        // The element count is the product of the dimensions, e.g.
                                        // shape [2,3] gives 6 floats.
                                        size *= value;
                                        if (next > lastDim) {
                                            break;
                                        }
                                        dim = next;
                                    }
                                }
                                // Each float takes 4 bytes, so [2,3] consumes 24 bytes and
                                // advances `offset` by 24.
                                int byteLength = size * 4;
                                // A block that would run past the end marks the file incomplete,
                                // and then none of the arrays are kept.
                                if (offset + byteLength > available) {
                                    complete = false;
                                    break;
                                }
                                ByteBuffer wrap2 = ByteBuffer.wrap(byteArray, offset, byteLength);
                                wrap2.order(ByteOrder.LITTLE_ENDIAN);
                                s3.a_2 tensor = new s3.a_2(shape);
                                wrap2.asFloatBuffer().get(tensor.c, 0, size);
                                weights.put(str, tensor);
                                offset += byteLength;
                            }
                        }
                        if (complete) {
                            rawWeights = weights;
                        }
                    }
                }
            } catch (Exception unused) {
            } catch (Throwable th) {
                b4.a_2.a(e.class, th);
            }
        }
        if (rawWeights != null) {
            HashMap<String, s3.a_2> mappedWeights = new HashMap<>();
            Map mapping = null;
            if (!b4.a_2.b(s3.b_2.class)) {
                try {
                    mapping = s3.b_2.m;
                } catch (Throwable th2) {
                    b4.a_2.a(s3.b_2.class, th2);
                }
            }
            for (Map.Entry<String, s3.a_2> entry : rawWeights.entrySet()) {
                String key;
                // Keys found in the mapping are renamed and others keep their own name; a mapped
                // value of null aborts the whole method, so no model or rules are processed.
                if (mapping.containsKey(entry.getKey())) {
                    key = (String) mapping.get(entry.getKey());
                    if (key == null) {
                        return;
                    }
                } else {
                    key = entry.getKey();
                }
                mappedWeights.put(key, entry.getValue());
            }
            rawWeights = mappedWeights;
        }
        s3.b_2 model = null;
        if (rawWeights != null) {
            try {
                // A constructor failure is swallowed and leaves `model` null, which skips the rule
                // loop.
                model = new s3.b_2(rawWeights);
            } catch (Exception unused2) {
            }
        }
        if (model != null) {
            for (s3.c_2.b_2 slave : (List<s3.c_2.b_2>) list) {
                String fileName = androidx.recyclerview.widget.n_2.d(new StringBuilder().append(slave.a).append('_'), slave.d, "_rule");
                com.applovin.exoplayer2.a.m_2 callback = new com.applovin.exoplayer2.a.m_2(3, slave, model);
                File ruleFile = new File(e.a(), fileName);
                String url = slave.c;
                // The task is started only when a URL exists and the file is absent; otherwise the
                // callback runs at once with the file, even if it does not exist.
                if (url != null && !ruleFile.exists()) {
                    new r3.h_2(url, ruleFile, callback).execute(new String[0]);
                    continue;
                }
                callback.a(ruleFile);
            }
        }
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        ApiRequest apiRequest = (ApiRequest) this.target;
        Throwable error = (Throwable) obj2;
        // A non-null error fails the request and skips every success step.
        if (error != null) {
            apiRequest.fail(new Exception(error));
            return;
        }
        ApiRequest.Listener listener = apiRequest.listener;
        if (listener != null) {
            listener.onSuccess();
            // Clearing the listener and the future after use means a repeated call does not notify
            // or complete them a second time.
            apiRequest.listener = null;
        }
        app.future.CompletableFuture<Void> result = apiRequest.result;
        if (result != null) {
            result.complete(null);
            apiRequest.result = null;
        }
    }

    @Override
    public final void saveSelection() {
        DiscoverFragment discoverFragment = (DiscoverFragment) this.target;
        discoverFragment.filters.genders.clear();
        // The dialog's selection replaces the previous genders rather than adding to them.
        discoverFragment.filters.genders.addAll(discoverFragment.gendersDialog.selectedGenders);
        SearchFilter filters = discoverFragment.filters;
        SharedPreferences.Editor edit = filters.context.getSharedPreferences("StrangersFilters", 0).edit();
        java.util.Set<String> genders = filters.genders;
        // An empty selection removes the key instead of storing an empty set.
        if (genders.size() > 0) {
            edit.putStringSet("filterGenders", genders);
        } else {
            edit.remove("filterGenders");
        }
        // `apply()` writes asynchronously; the text update below does not wait for the write.
        edit.apply();
        discoverFragment.updateGendersText();
    }

    @Override
    public final void execute(Realm realm) {
        j0_2 equalTo;
        CountryFilter flags = (CountryFilter) this.target;
        RealmQuery query = realm.where(CountryFilter.class);
        String code = flags.code;
        io.realm.BaseRealm base = query.a;
        base.checkIfValid();
        // A null code gets its own predicate, built from `z`, while any other code gets one built
        // from `e1_2`.
        if (code == null) {
            equalTo = new j0_2(new z());
        } else {
            equalTo = new j0_2(new e1_2(code));
        }
        base.checkIfValid();
        OsKeyPathMapping keyPathMapping = base.getSchema().e;
        TableQuery tableQuery = query.b;
        tableQuery.a(keyPathMapping, "code", equalTo);
        base.checkIfValid();
        base.c();
        base.checkIfValid();
        // Counts the rows that match `code` so the update path can choose between creating a
        // record and loading one.
        boolean empty = query.a(tableQuery, false).d.h() == 0;
        // The record is kept while either flag is set and deleted once both are cleared
        if (flags.blocked || flags.forced) {
            CountryFilter record;
            if (empty) {
                record = new CountryFilter();
                record.code = flags.code;
            } else {
                record = (CountryFilter) query.findFirst();
                // If the count was non-zero but no first row comes back, nothing is written.
                if (record == null) {
                    return;
                }
            }
            record.forced = flags.forced;
            record.blocked = flags.blocked;
            realm.insertOrUpdate(record);
            return;
        }
        // Reached only when both flags are false; every row matching the code is removed.
        query.findAll().deleteAllFromRealm();
    }

    @Override
    public final void e(r1_2 scope) {
        d3_2 target = (d3_2) this.target;
        Object lock = scope.n;
        // The check and the call share `scope.n`'s lock, so `scope.a()` runs only if `scope.b` is
        // still this target at that moment.
        synchronized (lock) {
            d3_2 current = scope.b;
            if (current == target) {
                scope.a();
            }
        }
    }

    @Override
    public final Object execute() {
        v4.l_2 uploader = (v4.l_2) this.target;
        // Calls `uploader.c.a` with the constant 1 for each element returned by `uploader.b.F()`,
        // and returns null as the result.
        for (s_2 context : uploader.b.F()) {
            uploader.c.a(context, 1);
        }
        return null;
    }
}
