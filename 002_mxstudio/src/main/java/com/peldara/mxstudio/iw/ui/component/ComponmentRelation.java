package com.peldara.mxstudio.iw.ui.component;

import java.util.HashMap;
import java.util.Objects;
import java.util.Vector;

import javax.swing.JComponent;

/**
 * Record the panel between relation with uncompleted implement
 * 
 */
public class ComponmentRelation {
	/**
	 * Holds per-key enable, visibility and fixed-value rules, plus further relations chained under
	 * the same source key.
	 */
	private String relationSourceKey;
	private String relationTargetKey;

	private JComponent sourceComponment = null;
	private JComponent dstComponment = null;

	private HashMap<String, Boolean> enableHashMap = new HashMap<String, Boolean>();
	private HashMap<String, Boolean> visableHashMap = new HashMap<String, Boolean>();
	private HashMap<String, String> valueHashMap = new HashMap<String, String>();

	private Vector<ComponmentRelation> relationVector = new Vector<ComponmentRelation>();

	public ComponmentRelation() {

	}

	/**
	 * Add this component's enable relation with ui group
	 * 
	 * @param key
	 * @param value
	 * @return true to success, false to failed
	 */
	public boolean AddEnableRelation(String key, boolean value) {
		// The first value stored for a key wins. Adding the same value again returns true; a
		// different one returns false and keeps the stored value. Example: ("a", true) then ("a",
		// false) returns false, and "a" stays true.
		if (this.enableHashMap.containsKey(key)) {
			return this.enableHashMap.get(key) == value;
		}
		this.enableHashMap.put(key, value);

		return true;
	}

	/**
	 * Add this component's visable relation with ui group
	 * 
	 * @param key
	 * @param value
	 * @return true to success, false to failed
	 */
	public boolean AddVisableRelation(String key, boolean value) {
		if (this.visableHashMap.containsKey(key)) {
			return this.visableHashMap.get(key) == value;
		}
		this.visableHashMap.put(key, value);

		return true;
	}

	/**
	 * Add this component's fixed value relation with ui group
	 * 
	 * @param key
	 * @param value
	 * @return true to success, false to failed
	 */
	public boolean AddValueRelation(String key, String value) {
		// Same first-wins rule; Objects.equals lets a stored null match a null value.
		if (this.valueHashMap.containsKey(key)) {
			return Objects.equals(this.valueHashMap.get(key), value);
		}
		this.valueHashMap.put(key, value);

		return true;
	}

	/**
	 * Appended in call order, with no duplicate check.
	 */
	public void AddComponmentRelation(ComponmentRelation relation) {
		this.relationVector.add(relation);
	}

	/**
	 * @return the relationSourceKey
	 */
	public String getRelationSourceKey() {
		return relationSourceKey;
	}

	/**
	 * @param relationSourceKey
	 *            the relationSourceKey to set
	 */
	public void setRelationSourceKey(String relationSourceKey) {
		this.relationSourceKey = relationSourceKey;
	}

	/**
	 * @return the relationTargetKey
	 */
	public String getRelationTargetKey() {
		return relationTargetKey;
	}

	/**
	 * @param relationTargetKey
	 *            the relationTargetKey to set
	 */
	public void setRelationTargetKey(String relationTargetKey) {
		this.relationTargetKey = relationTargetKey;
	}

	/**
	 * @return the sourceComponment
	 */
	public JComponent getSourceComponment() {
		return sourceComponment;
	}

	/**
	 * @param sourceComponment
	 *            the sourceComponment to set
	 */
	public void setSourceComponment(JComponent sourceComponment) {
		this.sourceComponment = sourceComponment;
	}

	/**
	 * @return the dstComponment
	 */
	public JComponent getDstComponment() {
		return dstComponment;
	}

	/**
	 * @param dstComponment
	 *            the dstComponment to set
	 */
	public void setDstComponment(JComponent dstComponment) {
		this.dstComponment = dstComponment;
	}

	/**
	 * @return the enableHashMap
	 */
	public HashMap<String, Boolean> getEnableHashMap() {
		// Returns the live map, so changes made through it are seen by AddEnableRelation.
		return enableHashMap;
	}

	/**
	 * @param enableHashMap
	 *            the enableHashMap to set
	 */
	public void setEnableHashMap(HashMap<String, Boolean> enableHashMap) {
		// The given map is used directly, so later AddEnableRelation calls write into it, and a
		// null map makes them throw.
		this.enableHashMap = enableHashMap;
	}

}
