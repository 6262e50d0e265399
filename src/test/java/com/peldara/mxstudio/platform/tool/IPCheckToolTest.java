package com.peldara.mxstudio.platform.tool;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class IPCheckToolTest {

	@Test
	void onlyDottedDecimalIPv4Passes() {
		assertTrue(IPCheckTool.validate("192.168.127.254"));
		assertFalse(IPCheckTool.validate("192.168.127.256"));
		assertFalse(IPCheckTool.validate("192.168.127"));
		assertFalse(IPCheckTool.validate("192.168..1"));
		assertFalse(IPCheckTool.validate("192.168.1.1a"));
	}
}
