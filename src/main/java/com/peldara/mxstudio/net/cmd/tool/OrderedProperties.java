package com.peldara.mxstudio.net.cmd.tool;

import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.Vector;
import java.util.Properties;

/**
 * Properties that keep the order in which the keys were read, so that
 * propertyNames()/keys() enumerate them in file order.
 */
public class OrderedProperties extends Properties {

    private final Set<Object> orderedKeys = Collections.synchronizedSet(new LinkedHashSet<Object>());

    @Override
    public synchronized Object put(Object key, Object value) {
        orderedKeys.add(key);
        return super.put(key, value);
    }

    @Override
    public synchronized Object remove(Object key) {
        orderedKeys.remove(key);
        return super.remove(key);
    }

    @Override
    public synchronized void clear() {
        orderedKeys.clear();
        super.clear();
    }

    @Override
    public synchronized Enumeration<Object> keys() {
        return new Vector<Object>(orderedKeys).elements();
    }

    @Override
    public Enumeration<?> propertyNames() {
        return new Vector<Object>(orderedKeys).elements();
    }

    @Override
    public Set<String> stringPropertyNames() {
        Set<String> names = new LinkedHashSet<String>();
        for (Object k : new Vector<Object>(orderedKeys)) {
            names.add((String) k);
        }
        return names;
    }
}
