package com.peldara.mxstudio.library.snmp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.peldara.mxstudio.platform.snmp.SnmpOperator;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.percederberg.mibble.browser.SnmpException;
import net.percederberg.mibble.browser.SnmpResponse;
import net.percederberg.mibble.browser.SnmpSetVariable;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.PDU;
import org.snmp4j.MessageDispatcherImpl;
import org.snmp4j.Snmp;
import org.snmp4j.mp.MPv2c;
import org.snmp4j.mp.MPv3;
import org.snmp4j.security.AuthSHA;
import org.snmp4j.security.PrivDES;
import org.snmp4j.security.SecurityProtocols;
import org.snmp4j.security.USM;
import org.snmp4j.security.UsmUser;
import org.snmp4j.mp.StatusInformation;
import org.snmp4j.smi.Address;
import org.snmp4j.smi.Null;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

/** SNMP v2c requests through library.snmp against an snmp4j agent on 127.0.0.1. */
class SnmpOperationTest {

	static final TreeMap<OID, Variable> mib = new TreeMap<>();
	static Snmp agent;

	@BeforeAll
	static void startAgent() throws IOException {
		for (int i = 1; i <= 3; i++)
			mib.put(new OID("1.3.6.1.2.1.2.2.1.2." + i), new OctetString("port" + i));
		mib.put(new OID("1.3.6.1.2.1.2.2.1.3.1"), new org.snmp4j.smi.Integer32(6));
		DefaultUdpTransportMapping transport = new DefaultUdpTransportMapping(new UdpAddress("127.0.0.1/0"));
		USM usm = new USM(SecurityProtocols.getInstance(), new OctetString(MPv3.createLocalEngineID()), 0);
		usm.addUser(new OctetString("admin3"), new UsmUser(new OctetString("admin3"), AuthSHA.ID,
				new OctetString("authpass1"), PrivDES.ID, new OctetString("privpass1")));
		MessageDispatcherImpl dispatcher = new MessageDispatcherImpl();
		dispatcher.addMessageProcessingModel(new MPv2c());
		dispatcher.addMessageProcessingModel(new MPv3(usm));
		agent = new Snmp(dispatcher, transport);
		agent.addCommandResponder(new CommandResponder() {
			@Override
			public synchronized <A extends Address> void processPdu(CommandResponderEvent<A> e) {
				PDU resp = (PDU) e.getPDU().clone();
				resp.setType(PDU.RESPONSE);
				boolean write = new String(e.getSecurityName()).equals("private");
				for (VariableBinding vb : resp.getVariableBindings()) {
					if (e.getPDU().getType() == PDU.SET && vb.getOid().startsWith(new OID("1.3.6.1.2.1.2"))) {
						resp.setErrorStatus(PDU.commitFailed);
						resp.setErrorIndex(1);
					} else if (e.getPDU().getType() == PDU.SET && write) {
						mib.put(vb.getOid(), vb.getVariable());
					} else if (e.getPDU().getType() == PDU.GETNEXT) {
						Map.Entry<OID, Variable> next = mib.higherEntry(vb.getOid());
						if (next == null) {
							vb.setVariable(Null.endOfMibView);
						} else {
							vb.setOid(next.getKey());
							vb.setVariable(next.getValue());
						}
					} else {
						Variable v = mib.get(vb.getOid());
						vb.setVariable(v == null ? Null.noSuchObject : v);
					}
				}
				try {
					e.getMessageDispatcher().returnResponsePdu(e.getMessageProcessingModel(), e.getSecurityModel(),
							e.getSecurityName(), e.getSecurityLevel(), resp, e.getMaxSizeResponsePDU(),
							e.getStateReference(), new StatusInformation());
				} catch (Exception ex) {
					throw new IllegalStateException(ex);
				}
				e.setProcessed(true);
			}
		});
		agent.listen();
		System.setProperty(SnmpPDUGenerator.PORT_PROPERTY, String.valueOf(transport.getListenAddress().getPort()));
		SNMP_SETTING setting = SnmpSettingManager.getInstance().getSNMPSetting();
		setting.snmp_version = SNMP_SETTING.SNMP_VERSION_2C;
		setting.snmp_read_community = "public";
		setting.snmp_write_community = "private";
	}

	@AfterAll
	static void stopAgent() throws IOException {
		agent.close();
		System.clearProperty(SnmpPDUGenerator.PORT_PROPERTY);
	}

	static SnmpOperation op(boolean set) {
		SnmpOperation op = set ? SnmpPDUGenerator.getInstance().createSetOperation("127.0.0.1")
				: SnmpPDUGenerator.getInstance().createGetOperation("127.0.0.1");
		op.setRetryIntervals(new int[] { 1000 });
		return op;
	}

	@Test
	void setThenGetReadsTheNewValues() throws SnmpException {
		SnmpResponse set = op(true).sync_set_request(new SnmpSetVariable[] {
				new SnmpSetVariable(".1.3.6.1.2.1.1.5.0", 1, "switch-1"),
				new SnmpSetVariable("1.3.6.1.2.1.1.7.0", 0, "72") });
		assertEquals(0, set.errorStatus);
		SnmpResponse get = op(false).sync_get_response(new String[] { ".1.3.6.1.2.1.1.5.0", "1.3.6.1.2.1.1.7.0" });
		assertEquals("switch-1", get.getValue(0));
		assertEquals(72, Integer.parseInt(get.getValue(1)));
		assertEquals("1.3.6.1.2.1.1.5.0", get.getOid(0));
	}

	/** An SNMPv3 user with auth and privacy reads; after a read with a wrong password, the corrected one is sent. */
	@Test
	void version3UserWithAuthAndPrivacyReads() throws SnmpException {
		SNMP_SETTING setting = SnmpSettingManager.getInstance().getSNMPSetting();
		setting.snmp_version = SNMP_SETTING.SNMP_VERSION_3;
		setting.snmp_username = "admin3";
		setting.snmp_authentication_type = SNMP_SETTING.AUTH_SHA;
		setting.snmp_authentication_password = "wrongpass1";
		setting.snmp_privacy_type = SNMP_SETTING.PRIV_DES;
		setting.snmp_privacy_password = "privpass1";
		try {
			assertThrows(SnmpException.class, () -> op(false).sync_get_response("1.3.6.1.2.1.2.2.1.2.2"));
			setting.snmp_authentication_password = "authpass1";
			assertEquals("port2", op(false).sync_get_response("1.3.6.1.2.1.2.2.1.2.2").getValue(0));
		} finally {
			setting.snmp_version = SNMP_SETTING.SNMP_VERSION_2C;
		}
	}

	@Test
	void rejectedSetThrowsWithTheErrorStatusText() {
		SnmpException ex = assertThrows(SnmpException.class, () -> op(true).sync_set_request(
				new SnmpSetVariable[] { new SnmpSetVariable("1.3.6.1.2.1.2.2.1.2.1", 1, "uplink") }));
		assertTrue(ex.getMessage().contains("Commit failed error"));
	}

	@Test
	void missingObjectIsReportedByErrorIndex() throws SnmpException {
		SnmpResponse get = op(false).sync_get_response(new String[] { "1.3.6.1.2.1.2.2.1.2.1", "1.3.6.1.9.9.9.0" });
		assertEquals(2, get.errorIndex);
		assertNotEquals(0, get.errorStatus);
	}

	@Test
	void subtreeWalkStopsAtTheEndOfTheTable() {
		List<String> values = new ArrayList<>();
		SnmpOperator operator = new SnmpOperator("127.0.0.1", 7);
		operator.setSnmpSetting(new int[] { 1000 });
		SNMP_ASYNC_RESPONSE_HANDLER handler = new SNMP_ASYNC_RESPONSE_HANDLER() {
			public void handleResponse(int req_id, int op_type, SnmpResponse response) {
				values.add(req_id + ":" + response.getValue(0));
			}

			public void handleErrorResponse(int req_id, int op_type, SnmpException exception) {
			}
		};
		operator.sync_getSubTree("1.3.6.1.2.1.2.2.1.2", handler);
		assertEquals(List.of("7:port1", "7:port2", "7:port3"), values);
		values.clear();
		// the last column ends at the end of the agent's MIB
		assertTimeoutPreemptively(Duration.ofSeconds(10), () -> operator.sync_getSubTree("1.3.6.1.2.1.2.2.1.3", handler));
		assertEquals(List.of("7:6"), values);
	}

	@Test
	void noAgentThrowsSnmpException() {
		String port = System.getProperty(SnmpPDUGenerator.PORT_PROPERTY);
		System.setProperty(SnmpPDUGenerator.PORT_PROPERTY, "9");
		try {
			SnmpOperation op = SnmpPDUGenerator.getInstance().createGetOperation("127.0.0.1");
			op.setRetryIntervals(new int[] { 200, 200 });
			assertEquals("Timed out", assertThrows(SnmpException.class, () -> op.sync_get_response("1.3.6.1.2.1.1.5.0")).getMessage());
		} finally {
			System.setProperty(SnmpPDUGenerator.PORT_PROPERTY, port);
		}
	}
}
