package com.peldara.mxstudio.library.snmp;

import java.io.IOException;

import org.snmp4j.CommunityTarget;
import org.snmp4j.MessageDispatcher;
import org.snmp4j.MessageDispatcherImpl;
import org.snmp4j.Snmp;
import org.snmp4j.Target;
import org.snmp4j.UserTarget;
import org.snmp4j.mp.MPv1;
import org.snmp4j.mp.MPv2c;
import org.snmp4j.mp.MPv3;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.security.AuthMD5;
import org.snmp4j.security.AuthSHA;
import org.snmp4j.security.PrivAES128;
import org.snmp4j.security.PrivDES;
import org.snmp4j.security.SecurityLevel;
import org.snmp4j.security.SecurityModel;
import org.snmp4j.security.SecurityProtocols;
import org.snmp4j.security.USM;
import org.snmp4j.security.UsmUser;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.transport.DefaultUdpTransportMapping;

/**
 * Creates the SNMP operations for an agent, with the version, communities and SNMPv3 user of the
 * current SNMP setting (SnmpSettingManager). All operations share one SNMP session.
 *
 * The agent is reached on the device address at the setting's port (161); the system property
 * "mxstudio.snmp.port" overrides the port.
 */
public class SnmpPDUGenerator {

	public static final String PORT_PROPERTY = "mxstudio.snmp.port";

	private static SnmpPDUGenerator _instance = null;

	private final Snmp snmp;
	private final USM usm;

	private SnmpPDUGenerator() {
		SecurityProtocols protocols = SecurityProtocols.getInstance();
		protocols.addDefaultProtocols();
		protocols.addAuthenticationProtocol(new AuthMD5());
		protocols.addAuthenticationProtocol(new AuthSHA());
		protocols.addPrivacyProtocol(new PrivDES());
		protocols.addPrivacyProtocol(new PrivAES128());
		usm = new USM(protocols, new OctetString(MPv3.createLocalEngineID()), 0);
		MessageDispatcher dispatcher = new MessageDispatcherImpl();
		dispatcher.addMessageProcessingModel(new MPv1());
		dispatcher.addMessageProcessingModel(new MPv2c());
		dispatcher.addMessageProcessingModel(new MPv3(usm));
		try {
			snmp = new Snmp(dispatcher, new DefaultUdpTransportMapping());
			snmp.listen();
		} catch (IOException ex) {
			throw new IllegalStateException("Cannot open the SNMP session", ex);
		}
	}

	public static synchronized SnmpPDUGenerator getInstance() {
		if (_instance == null) {
			_instance = new SnmpPDUGenerator();
		}
		return _instance;
	}

	/**
	 * An operation for GET and GETNEXT requests (read community).
	 */
	public SnmpOperation createGetOperation(String agentIp) {
		return new SnmpOperation(snmp, createTarget(agentIp, false));
	}

	/**
	 * An operation for SET requests (write community).
	 */
	public SnmpOperation createSetOperation(String agentIp) {
		return new SnmpOperation(snmp, createTarget(agentIp, true));
	}

	private Target<UdpAddress> createTarget(String agentIp, boolean write) {
		SNMP_SETTING setting = SnmpSettingManager.getInstance().getSNMPSetting();
		int port = Integer.getInteger(PORT_PROPERTY, setting.snmp_port > 0 ? setting.snmp_port : 161);
		UdpAddress address = new UdpAddress(agentIp + "/" + port);
		if (setting.snmp_version == SNMP_SETTING.SNMP_VERSION_3) {
			OctetString userName = new OctetString(setting.snmp_username);
			usm.removeAllUsers(userName);
			usm.addUser(userName, createUser(setting));
			UserTarget<UdpAddress> target = new UserTarget<UdpAddress>();
			target.setAddress(address);
			target.setVersion(SnmpConstants.version3);
			target.setSecurityModel(SecurityModel.SECURITY_MODEL_USM);
			target.setSecurityName(userName);
			if (setting.snmp_authentication_type == SNMP_SETTING.AUTH_NONE) {
				target.setSecurityLevel(SecurityLevel.NOAUTH_NOPRIV);
			} else if (setting.snmp_privacy_type == SNMP_SETTING.PRIV_NONE) {
				target.setSecurityLevel(SecurityLevel.AUTH_NOPRIV);
			} else {
				target.setSecurityLevel(SecurityLevel.AUTH_PRIV);
			}
			return target;
		}
		CommunityTarget<UdpAddress> target = new CommunityTarget<UdpAddress>();
		target.setAddress(address);
		target.setCommunity(new OctetString(write ? setting.snmp_write_community : setting.snmp_read_community));
		target.setVersion(setting.snmp_version == SNMP_SETTING.SNMP_VERSION_1 ? SnmpConstants.version1 : SnmpConstants.version2c);
		return target;
	}

	private static UsmUser createUser(SNMP_SETTING setting) {
		OID authProtocol = null;
		OctetString authPassword = null;
		OID privProtocol = null;
		OctetString privPassword = null;
		if (setting.snmp_authentication_type != SNMP_SETTING.AUTH_NONE) {
			authProtocol = setting.snmp_authentication_type == SNMP_SETTING.AUTH_MD5 ? AuthMD5.ID : AuthSHA.ID;
			authPassword = new OctetString(setting.snmp_authentication_password);
			if (setting.snmp_privacy_type != SNMP_SETTING.PRIV_NONE) {
				privProtocol = setting.snmp_privacy_type == SNMP_SETTING.PRIV_DES ? PrivDES.ID : PrivAES128.ID;
				privPassword = new OctetString(setting.snmp_privacy_password);
			}
		}
		return new UsmUser(new OctetString(setting.snmp_username), authProtocol, authPassword, privProtocol, privPassword);
	}
}
