package com.peldara.mxstudio.iw.ui.component;

import java.util.HashMap;
import java.util.Objects;
import java.util.Vector;

import javax.swing.JComponent;

/**
 * Records the expected enable, visible and value state for each key, plus child relations, so
 * conflicting settings can be detected.
 */
public class ComponmentRelation {
	private String relationSourceKey;
	private String relationTargetKey;
	
	private JComponent sourceComponment=null;
	private JComponent dstComponment=null;
	
	private HashMap<String, Boolean> enableHashMap=new HashMap<String, Boolean>();
	private HashMap<String, Boolean> VisibleHashMap=new HashMap<String, Boolean>();
	private HashMap<String, String> valueHashMap=new HashMap<String, String>();

	private Vector<ComponmentRelation> relationVector=new Vector<ComponmentRelation>();
	
	/*
	 * this method is to test duplicate setting
	 * if key already exists, return whether the stored value equals the given one;
	 * if key not exist, store it and return true
	 * */
	public boolean AddEnableRelation(String key,boolean value){
		//if contain only need to test value is same or not.
		if(enableHashMap.containsKey(key)){
			// The stored Boolean is unboxed, so values are compared, not references.
			return (enableHashMap.get(key)==value);
		}
		else{
			enableHashMap.put(key, value);
			return true;
		}
	}
	
	/**
	 * Same contract as AddEnableRelation. The first value for a key is kept, and later calls only
	 * report whether they match it.
	 */
	public boolean AddVisibleRelation(String key,boolean value){
		//if contain only need to test value is same or not.
		if(VisibleHashMap.containsKey(key)){
			return (VisibleHashMap.get(key)==value);
		}
		else{
			VisibleHashMap.put(key, value);
			return true;
		}
	}
	
	/*
	 * this method is to test duplicate setting
	 * if key already exists, return whether the stored value equals the given one;
	 * if key not exist, store it and return true
	 * */
	public boolean AddValueRelation(String key,String value){
		//if contain only need to test value is same or not.
		if(valueHashMap.containsKey(key)){
			// Objects.equals lets a stored null match a null value.
			return Objects.equals(valueHashMap.get(key),value);
		}
		else{
			valueHashMap.put(key, value);
			return true;
		}
	}
	
	//add a child relation
	public void AddComponmentRelation(ComponmentRelation relation){
		// Children keep insertion order, and duplicates are not filtered.
		relationVector.add(relation);
	}
	public String getRelationSourceKey() {
		return relationSourceKey;
	}
	public void setRelationSourceKey(String relationSourceKey) {
		this.relationSourceKey = relationSourceKey;
	}
	public String getRelationTargetKey() {
		return relationTargetKey;
	}
	public void setRelationTargetKey(String relationTargetKey) {
		this.relationTargetKey = relationTargetKey;
	}
	

	public JComponent getSourceComponment() {
		return sourceComponment;
	}
	public void setSourceComponment(JComponent sourceComponment) {
		this.sourceComponment = sourceComponment;
	}
	public JComponent getDstComponment() {
		return dstComponment;
	}
	public void setDstComponment(JComponent dstComponment) {
		this.dstComponment = dstComponment;
	}
	/**
	 * Returns the live map.
	 */
	public HashMap<String, Boolean> getEnableHashMap() {
		return enableHashMap;
	}

	public void setEnableHashMap(HashMap<String, Boolean> enableHashMap) {
		this.enableHashMap = enableHashMap;
	}
	
}
