/*
 * Defines three immutable protocol-buffer lite messages: a device record with three integer and
 * five text fields, a list that holds any number of device records, and a firmware upgrade status
 * with a MAC address, result, progress and description. Instances come from a Builder (newBuilder,
 * setters, build) or from each class's PARSER, whose private stream constructor reads tagged
 * fields until end of input and keeps unrecognized fields as raw bytes. A per-instance bit field
 * records which optional fields were present, and writeTo and getSerializedSize emit only those
 * fields, followed by the preserved unknown bytes. Text fields are held either as String or as
 * UTF-8 ByteString and are converted lazily in whichever direction a getter needs. DeviceInfoList
 * nests DeviceInfo entries through DeviceInfo.PARSER when reading and writeMessage when writing,
 * so both use the same field encoding.
 */
package com.peldara.mxstudio.ivn.protobuf;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holder for the message types and their read-only interfaces; it has only static members and
 * nested types.
 */
public final class IVNCmdProtos {
	/**
	 * Private so the holder itself can never be instantiated.
	 */
	private IVNCmdProtos() {
	}

	/**
	 * None of these messages declares extensions, so the registry passed in is left unchanged.
	 */
	public static void registerAllExtensions(ExtensionRegistryLite registry) {
	}

	/**
	 * Read-only view shared by DeviceInfo and its Builder, so code that only inspects fields can
	 * accept either one. Each has method reports whether the field was present, either set on a
	 * builder or found in parsed input, separately from its value, which reads as 0 or the empty
	 * string when the field is absent.
	 */
	public interface DeviceInfoOrBuilder extends
			MessageLiteOrBuilder {

		// optional int32 type = 1;
		boolean hasType();

		int getType();

		// optional int32 serial_number = 2;
		boolean hasSerialNumber();

		int getSerialNumber();

		// optional int32 port = 3;
		boolean hasPort();

		int getPort();

		// optional string mac_address = 4;
		boolean hasMacAddress();

		String getMacAddress();

		/**
		 * Returns the same text as UTF-8 bytes; serialization uses this form so a parsed value can
		 * be written back without being decoded first.
		 */
		ByteString getMacAddressBytes();

		// optional string device_ip_address = 5;
		boolean hasDeviceIpAddress();

		String getDeviceIpAddress();

		ByteString getDeviceIpAddressBytes();

		// optional string host_ip_address = 6;
		boolean hasHostIpAddress();

		String getHostIpAddress();

		ByteString getHostIpAddressBytes();

		// optional string model_name = 7;

		boolean hasModelName();

		String getModelName();

		ByteString getModelNameBytes();

		// optional string info  = 8;

		boolean hasInfo();

		String getInfo();

		ByteString getInfoBytes();

	}

	/**
	 * Immutable record for one device; once constructed its field values and presence bits do not
	 * change, only the internal form of its text fields (String or bytes) may switch when a getter
	 * converts them.
	 */
	public static final class DeviceInfo extends
			GeneratedMessageLite implements
			DeviceInfoOrBuilder {
		// Use DeviceInfo.newBuilder() to construct.
		private DeviceInfo(
				GeneratedMessageLite.Builder builder) {
			// The base constructor receives the builder; the field values themselves are copied
			// afterwards by Builder.buildPartial.
			super(builder);
			// Takes over the unknown bytes gathered by the builder through merges, so they are
			// written out again by writeTo.
			this.unknownFields = builder.getUnknownFields();
		}

		/**
		 * Used only to create the default instance; it skips parsing, and the static block then
		 * sets the field defaults through initFields.
		 */
		private DeviceInfo(boolean noInit) {
			this.unknownFields = ByteString.EMPTY;
		}

		/**
		 * Shared instance with every field absent; Builder.mergeFrom compares against it by
		 * identity to skip merging a message that would add nothing.
		 */
		private static final DeviceInfo defaultInstance;

		public static DeviceInfo getDefaultInstance() {
			return defaultInstance;
		}

		public DeviceInfo getDefaultInstanceForType() {
			return defaultInstance;
		}

		/**
		 * Bytes of every field this class does not recognize, kept verbatim so re-serializing a
		 * parsed message keeps them.
		 */
		private final ByteString unknownFields;

		/**
		 * Parsing constructor used only by PARSER; it reads the whole input and either finishes or
		 * throws with the partly filled message attached.
		 */
		private DeviceInfo(CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			// Starts from defaults so any field missing from the input reads as 0 or the empty
			// string while its presence bit stays clear.
			initFields();
			int mutable_bitField0_ = 0;
			// Unrecognized fields are copied into this in-memory stream as they are met and turned
			// into unknownFields when parsing ends.
			ByteString.Output unknownFieldsOutput = ByteString
					.newOutput();
			CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream
					.newInstance(unknownFieldsOutput);
			try {
				boolean done = false;
				while (!done) {
					// Each tag combines field number and wire type as (number << 3) | type;
					// readTag returns 0 once the input is exhausted, which the case below treats
					// as the end of the message.
					int tag = input.readTag();
					switch (tag) {
					case 0:
						done = true;
						break;
					// parseUnknownField copies the field it does not recognize into the
					// unknown-field stream and returns false only for an end-group tag, which also
					// ends this message.
					default: {
						if (!parseUnknownField(input,
								unknownFieldsCodedOutput, extensionRegistry,
								tag)) {
							done = true;
						}
						break;
					}
					// Tag 8 is field 1 with varint wire type (1 << 3 | 0). If the field occurs
					// more than once, each read overwrites the last, so the final value wins.
					case 8: {
						bitField0_ |= 0x00000001;
						type_ = input.readInt32();
						break;
					}
					// Tag 16 is field 2, serial number, as a varint.
					case 16: {
						bitField0_ |= 0x00000002;
						serialNumber_ = input.readInt32();
						break;
					}
					// Tag 24 is field 3, port, as a varint; no range check is made, so any int32
					// value is accepted.
					case 24: {
						bitField0_ |= 0x00000004;
						port_ = input.readInt32();
						break;
					}
					// Tag 34 is field 4 with length-delimited wire type: 4 << 3 is 32, plus 2
					// gives 34. The raw bytes are stored without a UTF-8 check; decoding is left
					// to getMacAddress.
					case 34: {
						ByteString bs = input.readBytes();
						bitField0_ |= 0x00000008;
						macAddress_ = bs;
						break;
					}
					// Tag 42 is field 5 (5 << 3 | 2); stored as raw bytes like the MAC address.
					case 42: {
						ByteString bs = input.readBytes();
						bitField0_ |= 0x00000010;
						deviceIpAddress_ = bs;
						break;
					}
					// Tag 50 is field 6 (6 << 3 | 2), stored as raw bytes.
					case 50: {
						ByteString bs = input.readBytes();
						bitField0_ |= 0x00000020;
						hostIpAddress_ = bs;
						break;
					}
					// Tag 58 is field 7 (7 << 3 | 2), stored as raw bytes.
					case 58: {
						ByteString bs = input.readBytes();
						bitField0_ |= 0x00000040;
						modelName_ = bs;
						break;
					}
					// Tag 66 is field 8 (8 << 3 | 2), stored as raw bytes.
					case 66: {
						ByteString bs = input.readBytes();
						bitField0_ |= 0x00000080;
						info_ = bs;
						break;
					}
					}
				}
			} catch (InvalidProtocolBufferException e) {
				// Attaches the partly filled message so Builder.mergeFrom(CodedInputStream) can
				// still merge the fields read before the error.
				throw e.setUnfinishedMessage(this);
			} catch (java.io.IOException e) {
				// Any other I/O failure is rewrapped so callers see a single exception type that
				// also carries the partial message.
				throw new InvalidProtocolBufferException(e.getMessage())
						.setUnfinishedMessage(this);
			} finally {
				// Runs on success and failure alike, so the final unknownFields field is assigned
				// on every path; flushing first moves any buffered bytes into unknownFieldsOutput
				// before it is captured.
				try {
					unknownFieldsCodedOutput.flush();
				} catch (java.io.IOException e) {
				} finally {
					unknownFields = unknownFieldsOutput.toByteString();
				}
				// Base-class step after parsing; these messages declare no extensions.
				makeExtensionsImmutable();
			}
		}

		/**
		 * Parser behind every static parseFrom overload and behind DeviceInfoList when it reads
		 * nested entries; parsePartialFrom builds the message through the parsing constructor
		 * above.
		 */
		public static Parser<DeviceInfo> PARSER = new AbstractParser<DeviceInfo>() {
			public DeviceInfo parsePartialFrom(CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException {
				return new DeviceInfo(input, extensionRegistry);
			}
		};

		@Override
		public Parser<DeviceInfo> getParserForType() {
			return PARSER;
		}

		/**
		 * Presence bits, one per field: field number n uses bit 1 << (n - 1), so port (field 3) is
		 * 0x4 and info (field 8) is 0x80. Only parsing or Builder.buildPartial sets them.
		 */
		private int bitField0_;
		// optional int32 type = 1;
		public static final int TYPE_FIELD_NUMBER = 1;
		private int type_;

		public boolean hasType() {
			return ((bitField0_ & 0x00000001) == 0x00000001);
		}

		public int getType() {
			return type_;
		}

		// optional int32 serial_number = 2;
		public static final int SERIAL_NUMBER_FIELD_NUMBER = 2;
		private int serialNumber_;

		public boolean hasSerialNumber() {
			return ((bitField0_ & 0x00000002) == 0x00000002);
		}

		public int getSerialNumber() {
			return serialNumber_;
		}

		// optional int32 port = 3;
		public static final int PORT_FIELD_NUMBER = 3;
		private int port_;

		public boolean hasPort() {
			// Port counts as present when bit 0x4 is set; because getPort returns 0 when absent,
			// only hasPort tells an absent port from an explicit 0.
			return ((bitField0_ & 0x00000004) == 0x00000004);
		}

		public int getPort() {
			return port_;
		}

		// optional string mac_address = 4;
		public static final int MAC_ADDRESS_FIELD_NUMBER = 4;
		/**
		 * Holds either a String or a ByteString: parsing stores bytes, initFields stores an empty
		 * String, and a builder passes on whichever form it held.
		 */
		private Object macAddress_;

		public boolean hasMacAddress() {
			return ((bitField0_ & 0x00000008) == 0x00000008);
		}

		/**
		 * On the first call with stored bytes the text is decoded and cached as a String only when
		 * the bytes are valid UTF-8; otherwise the original bytes are kept so re-serializing
		 * reproduces them exactly, and each call decodes them again.
		 */
		public String getMacAddress() {
			Object ref = macAddress_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					macAddress_ = s;
				}
				return s;
			}
		}

		/**
		 * Inverse of getMacAddress: a stored String is encoded once and the bytes replace it, so
		 * writeTo and getSerializedSize, which both call this, encode only once.
		 */
		public ByteString getMacAddressBytes() {
			Object ref = macAddress_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				macAddress_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		// optional string device_ip_address = 5;
		public static final int DEVICE_IP_ADDRESS_FIELD_NUMBER = 5;
		private Object deviceIpAddress_;

		public boolean hasDeviceIpAddress() {
			return ((bitField0_ & 0x00000010) == 0x00000010);
		}

		public String getDeviceIpAddress() {
			Object ref = deviceIpAddress_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					deviceIpAddress_ = s;
				}
				return s;
			}
		}

		public ByteString getDeviceIpAddressBytes() {
			Object ref = deviceIpAddress_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				deviceIpAddress_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		// optional string host_ip_address = 6;
		public static final int HOST_IP_ADDRESS_FIELD_NUMBER = 6;
		private Object hostIpAddress_;

		public boolean hasHostIpAddress() {
			return ((bitField0_ & 0x00000020) == 0x00000020);
		}

		public String getHostIpAddress() {
			Object ref = hostIpAddress_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					hostIpAddress_ = s;
				}
				return s;
			}
		}

		public ByteString getHostIpAddressBytes() {
			Object ref = hostIpAddress_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				hostIpAddress_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		// optional string model_name = 7;
		public static final int MODEL_NAME_FIELD_NUMBER = 7;
		private Object modelName_;

		public boolean hasModelName() {
			return ((bitField0_ & 0x00000040) == 0x00000040);
		}

		public String getModelName() {
			Object ref = modelName_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					modelName_ = s;
				}
				return s;
			}
		}

		public ByteString getModelNameBytes() {
			Object ref = modelName_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				modelName_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		// optional string info  = 8;
		public static final int INFO_FIELD_NUMBER = 8;
		private Object info_;

		public boolean hasInfo() {
			return ((bitField0_ & 0x00000080) == 0x00000080);
		}

		public String getInfo() {
			Object ref = info_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					info_ = s;
				}
				return s;
			}
		}

		public ByteString getInfoBytes() {
			Object ref = info_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				info_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		/**
		 * Defaults for every field; presence bits are not touched here, so these values read as
		 * absent.
		 */
		private void initFields() {
			type_ = 0;
			serialNumber_ = 0;
			port_ = 0;
			macAddress_ = "";
			deviceIpAddress_ = "";
			hostIpAddress_ = "";
			modelName_ = "";
			info_ = "";

		}

		/**
		 * Cached result of isInitialized: -1 means not yet checked and 1 means checked.
		 */
		private byte memoizedIsInitialized = -1;

		/**
		 * No field is required, so the check just records 1 and returns true.
		 */
		public final boolean isInitialized() {
			byte isInitialized = memoizedIsInitialized;
			if (isInitialized == 1)
				return true;
			if (isInitialized == 0)
				return false;

			memoizedIsInitialized = 1;
			return true;
		}

		public void writeTo(CodedOutputStream output) throws java.io.IOException {
			// Computes and caches the size before writing, so a caller that sized its buffer from
			// getSerializedSize sees the same figure.
			getSerializedSize();
			// Fields are written in field-number order and only when their presence bit is set, so
			// an absent field costs no bytes.
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				output.writeInt32(1, type_);
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				output.writeInt32(2, serialNumber_);
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				output.writeInt32(3, port_);
			}
			if (((bitField0_ & 0x00000008) == 0x00000008)) {
				output.writeBytes(4, getMacAddressBytes());
			}
			if (((bitField0_ & 0x00000010) == 0x00000010)) {
				output.writeBytes(5, getDeviceIpAddressBytes());
			}
			if (((bitField0_ & 0x00000020) == 0x00000020)) {
				output.writeBytes(6, getHostIpAddressBytes());
			}
			if (((bitField0_ & 0x00000040) == 0x00000040)) {
				output.writeBytes(7, getModelNameBytes());
			}
			if (((bitField0_ & 0x00000080) == 0x00000080)) {
				output.writeBytes(8, getInfoBytes());
			}
			// Unrecognized fields kept from parsing are appended after the known ones, unchanged.
			output.writeRawBytes(unknownFields);
		}

		/**
		 * Cached byte size, -1 until first computed; caching holds because field contents do not
		 * change after construction.
		 */
		private int memoizedSerializedSize = -1;

		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1)
				return size;

			// Worked example: with only type 1 and port 8080 set, type takes 1 tag byte plus 1
			// value byte, port takes 1 tag byte plus 2 value bytes since 8080 is below 16384,
			// giving 5 bytes plus any unknown bytes. A negative int32 is sign-extended and takes
			// 10 value bytes.
			size = 0;
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				size += CodedOutputStream.computeInt32Size(1, type_);
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				size += CodedOutputStream.computeInt32Size(2, serialNumber_);
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				size += CodedOutputStream.computeInt32Size(3, port_);
			}
			if (((bitField0_ & 0x00000008) == 0x00000008)) {
				// Each text field counts a tag, a length prefix and the bytes: a 17-character
				// ASCII MAC address gives 1 + 1 + 17 = 19 bytes.
				size += CodedOutputStream
						.computeBytesSize(4, getMacAddressBytes());
			}
			if (((bitField0_ & 0x00000010) == 0x00000010)) {
				size += CodedOutputStream.computeBytesSize(5,
						getDeviceIpAddressBytes());
			}
			if (((bitField0_ & 0x00000020) == 0x00000020)) {
				size += CodedOutputStream
						.computeBytesSize(6, getHostIpAddressBytes());
			}
			if (((bitField0_ & 0x00000040) == 0x00000040)) {
				size += CodedOutputStream
						.computeBytesSize(7, getModelNameBytes());
			}
			if (((bitField0_ & 0x00000080) == 0x00000080)) {
				size += CodedOutputStream
						.computeBytesSize(8, getInfoBytes());
			}
			size += unknownFields.size();
			memoizedSerializedSize = size;
			return size;
		}

		private static final long serialVersionUID = 0L;

		/**
		 * Java serialization goes through the base class's replacement object rather than writing
		 * these fields directly.
		 */
		@Override
		protected Object writeReplace()
				throws ObjectStreamException {
			return super.writeReplace();
		}

		/**
		 * Every parseFrom overload delegates to PARSER and throws InvalidProtocolBufferException
		 * when the input is malformed.
		 */
		public static DeviceInfo parseFrom(
				ByteString data) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static DeviceInfo parseFrom(
				ByteString data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static DeviceInfo parseFrom(byte[] data)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static DeviceInfo parseFrom(byte[] data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static DeviceInfo parseFrom(
				InputStream input) throws java.io.IOException {
			return PARSER.parseFrom(input);
		}

		public static DeviceInfo parseFrom(InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		/**
		 * Reads a varint length prefix first and then exactly that many bytes, so several messages
		 * can follow one another on the same stream; the library returns null when the stream is
		 * already at its end.
		 */
		public static DeviceInfo parseDelimitedFrom(
				InputStream input) throws java.io.IOException {
			return PARSER.parseDelimitedFrom(input);
		}

		public static DeviceInfo parseDelimitedFrom(
				InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			return PARSER.parseDelimitedFrom(input, extensionRegistry);
		}

		public static DeviceInfo parseFrom(
				CodedInputStream input)
				throws java.io.IOException {
			return PARSER.parseFrom(input);
		}

		public static DeviceInfo parseFrom(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		/**
		 * Starts an empty builder with every field absent.
		 */
		public static Builder newBuilder() {
			return Builder.create();
		}

		public Builder newBuilderForType() {
			return newBuilder();
		}

		/**
		 * Copies only the fields present in the prototype, plus its unknown bytes, into a new
		 * builder.
		 */
		public static Builder newBuilder(
				DeviceInfo prototype) {
			return newBuilder().mergeFrom(prototype);
		}

		/**
		 * Edits go to the new builder; this message is left unchanged.
		 */
		public Builder toBuilder() {
			return newBuilder(this);
		}

		/**
		 * Mutable counterpart of DeviceInfo with its own field copies and presence bits; build and
		 * buildPartial take a snapshot into a new DeviceInfo, and the builder stays usable
		 * afterwards.
		 */
		public static final class Builder extends
				GeneratedMessageLite.Builder<DeviceInfo, Builder>
				implements DeviceInfoOrBuilder {
			private Builder() {
				maybeForceBuilderInitialization();
			}

			private void maybeForceBuilderInitialization() {
			}

			private static Builder create() {
				return new Builder();
			}

			/**
			 * Resets every field to its default and clears each presence bit, so a reused builder
			 * builds an empty record.
			 */
			public Builder clear() {
				super.clear();
				type_ = 0;
				bitField0_ = (bitField0_ & ~0x00000001);
				serialNumber_ = 0;
				bitField0_ = (bitField0_ & ~0x00000002);
				port_ = 0;
				bitField0_ = (bitField0_ & ~0x00000004);
				macAddress_ = "";
				bitField0_ = (bitField0_ & ~0x00000008);
				deviceIpAddress_ = "";
				bitField0_ = (bitField0_ & ~0x00000010);
				hostIpAddress_ = "";
				bitField0_ = (bitField0_ & ~0x00000020);
				modelName_ = "";
				bitField0_ = (bitField0_ & ~0x00000040);
				info_ = "";
				bitField0_ = (bitField0_ & ~0x00000080);
				return this;
			}

			/**
			 * Copies by taking a snapshot and merging it into a fresh builder; presence carries
			 * over because mergeFrom copies only fields present in the snapshot.
			 */
			public Builder clone() {
				return create().mergeFrom(buildPartial());
			}

			public DeviceInfo getDefaultInstanceForType() {
				return DeviceInfo.getDefaultInstance();
			}

			/**
			 * A freshly built message has not been checked yet, and its check returns true, so
			 * this build does not throw for missing fields.
			 */
			public DeviceInfo build() {
				DeviceInfo result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			/**
			 * Values are copied unconditionally and presence bits one by one, so an absent field
			 * carries whatever default the builder holds. Example: after only setPort, the from
			 * bits are 0x4, the to bits become 0x4, and the result reports hasPort true and
			 * hasType false.
			 */
			public DeviceInfo buildPartial() {
				DeviceInfo result = new DeviceInfo(
						this);
				int from_bitField0_ = bitField0_;
				int to_bitField0_ = 0;
				if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
					to_bitField0_ |= 0x00000001;
				}
				result.type_ = type_;
				if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
					to_bitField0_ |= 0x00000002;
				}
				result.serialNumber_ = serialNumber_;
				if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
					to_bitField0_ |= 0x00000004;
				}
				result.port_ = port_;
				if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
					to_bitField0_ |= 0x00000008;
				}
				// The String or ByteString object is shared with the message rather than copied;
				// both types are immutable, so later builder edits cannot change it.
				result.macAddress_ = macAddress_;
				if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
					to_bitField0_ |= 0x00000010;
				}
				result.deviceIpAddress_ = deviceIpAddress_;
				if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
					to_bitField0_ |= 0x00000020;
				}
				result.hostIpAddress_ = hostIpAddress_;
				if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
					to_bitField0_ |= 0x00000040;
				}
				result.modelName_ = modelName_;
				if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
					to_bitField0_ |= 0x00000080;
				}
				result.info_ = info_;
				result.bitField0_ = to_bitField0_;
				return result;
			}

			/**
			 * Present fields in other overwrite this builder's values and absent ones leave them
			 * alone; text fields copy the stored object directly, avoiding any String/bytes
			 * conversion.
			 */
			public Builder mergeFrom(DeviceInfo other) {
				// The default instance has no fields present and no unknown bytes, so merging it
				// would change nothing.
				if (other == DeviceInfo.getDefaultInstance())
					return this;
				if (other.hasType()) {
					setType(other.getType());
				}
				if (other.hasSerialNumber()) {
					setSerialNumber(other.getSerialNumber());
				}
				if (other.hasPort()) {
					setPort(other.getPort());
				}
				if (other.hasMacAddress()) {
					bitField0_ |= 0x00000008;
					macAddress_ = other.macAddress_;
				}
				if (other.hasDeviceIpAddress()) {
					bitField0_ |= 0x00000010;
					deviceIpAddress_ = other.deviceIpAddress_;
				}
				if (other.hasHostIpAddress()) {
					bitField0_ |= 0x00000020;
					hostIpAddress_ = other.hostIpAddress_;
				}
				if (other.hasModelName()) {
					bitField0_ |= 0x00000040;
					modelName_ = other.modelName_;
				}
				if (other.hasInfo()) {
					bitField0_ |= 0x00000080;
					info_ = other.info_;
				}

				// Other's unknown bytes are appended after the builder's own and are written out
				// in that order.
				setUnknownFields(getUnknownFields().concat(
						other.unknownFields));
				return this;
			}

			/**
			 * Always true because no field of this message is required.
			 */
			public final boolean isInitialized() {
				return true;
			}

			/**
			 * Parses into a temporary message and merges it in; if parsing fails, the finally
			 * block still merges the partial message before the exception propagates, so fields
			 * read before the error are kept.
			 */
			public Builder mergeFrom(CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws java.io.IOException {
				com.peldara.mxstudio.ivn.protobuf.IVNCmdProtos.DeviceInfo parsedMessage = null;
				try {
					parsedMessage = PARSER.parsePartialFrom(input,
							extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					parsedMessage = (com.peldara.mxstudio.ivn.protobuf.IVNCmdProtos.DeviceInfo) e
							.getUnfinishedMessage();
					throw e;
				} finally {
					if (parsedMessage != null) {
						mergeFrom(parsedMessage);
					}
				}
				return this;
			}

			/**
			 * Presence bits with the same layout as the message's bitField0_.
			 */
			private int bitField0_;

			// optional int32 type = 1;
			private int type_;

			public boolean hasType() {
				return ((bitField0_ & 0x00000001) == 0x00000001);
			}

			public int getType() {
				return type_;
			}

			/**
			 * Marks the field present even for 0, so an explicit 0 is written out.
			 */
			public Builder setType(int value) {
				bitField0_ |= 0x00000001;
				type_ = value;

				return this;
			}

			/**
			 * Clears presence and resets the value, so writeTo skips the field.
			 */
			public Builder clearType() {
				bitField0_ = (bitField0_ & ~0x00000001);
				type_ = 0;

				return this;
			}

			// optional int32 serial_number = 2;
			private int serialNumber_;

			public boolean hasSerialNumber() {
				return ((bitField0_ & 0x00000002) == 0x00000002);
			}

			public int getSerialNumber() {
				return serialNumber_;
			}

			public Builder setSerialNumber(int value) {
				bitField0_ |= 0x00000002;
				serialNumber_ = value;

				return this;
			}

			public Builder clearSerialNumber() {
				bitField0_ = (bitField0_ & ~0x00000002);
				serialNumber_ = 0;

				return this;
			}

			// optional int32 port = 3;
			private int port_;

			public boolean hasPort() {
				return ((bitField0_ & 0x00000004) == 0x00000004);
			}

			public int getPort() {
				return port_;
			}

			public Builder setPort(int value) {
				bitField0_ |= 0x00000004;
				port_ = value;

				return this;
			}

			public Builder clearPort() {
				bitField0_ = (bitField0_ & ~0x00000004);
				port_ = 0;

				return this;
			}

			// optional string mac_address = 4;
			private Object macAddress_ = "";

			public boolean hasMacAddress() {
				return ((bitField0_ & 0x00000008) == 0x00000008);
			}

			public String getMacAddress() {
				Object ref = macAddress_;
				if (!(ref instanceof String)) {
					ByteString bs = (ByteString) ref;
					String s = bs.toStringUtf8();
					if (bs.isValidUtf8()) {
						macAddress_ = s;
					}
					return s;
				} else {
					return (String) ref;
				}
			}

			public ByteString getMacAddressBytes() {
				Object ref = macAddress_;
				if (ref instanceof String) {
					ByteString b = ByteString.copyFromUtf8((String) ref);
					macAddress_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}

			/**
			 * Null is rejected; an empty string still counts as present and is written as a
			 * zero-length field.
			 */
			public Builder setMacAddress(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000008;
				macAddress_ = value;

				return this;
			}

			/**
			 * Restores the default instance's value, the empty string, and marks the field absent.
			 */
			public Builder clearMacAddress() {
				bitField0_ = (bitField0_ & ~0x00000008);
				macAddress_ = getDefaultInstance().getMacAddress();

				return this;
			}

			/**
			 * Stores the bytes as given without a UTF-8 check; getMacAddress decodes them when
			 * asked.
			 */
			public Builder setMacAddressBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000008;
				macAddress_ = value;

				return this;
			}

			// optional string device_ip_address = 5;
			private Object deviceIpAddress_ = "";

			public boolean hasDeviceIpAddress() {
				return ((bitField0_ & 0x00000010) == 0x00000010);
			}

			public String getDeviceIpAddress() {
				Object ref = deviceIpAddress_;
				if (!(ref instanceof String)) {
					ByteString bs = (ByteString) ref;
					String s = bs.toStringUtf8();
					if (bs.isValidUtf8()) {
						deviceIpAddress_ = s;
					}
					return s;
				} else {
					return (String) ref;
				}
			}

			public ByteString getDeviceIpAddressBytes() {
				Object ref = deviceIpAddress_;
				if (ref instanceof String) {
					ByteString b = ByteString.copyFromUtf8((String) ref);
					deviceIpAddress_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}

			/**
			 * Same rules as setMacAddress: null rejected, empty string still present.
			 */
			public Builder setDeviceIpAddress(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000010;
				deviceIpAddress_ = value;

				return this;
			}

			public Builder clearDeviceIpAddress() {
				bitField0_ = (bitField0_ & ~0x00000010);
				deviceIpAddress_ = getDefaultInstance().getDeviceIpAddress();

				return this;
			}

			/**
			 * Raw bytes stored unchecked, decoded later by getDeviceIpAddress.
			 */
			public Builder setDeviceIpAddressBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000010;
				deviceIpAddress_ = value;

				return this;
			}

			// optional string host_ip_address = 6;
			private Object hostIpAddress_ = "";

			public boolean hasHostIpAddress() {
				return ((bitField0_ & 0x00000020) == 0x00000020);
			}

			public String getHostIpAddress() {
				Object ref = hostIpAddress_;
				if (!(ref instanceof String)) {
					ByteString bs = (ByteString) ref;
					String s = bs.toStringUtf8();
					if (bs.isValidUtf8()) {
						hostIpAddress_ = s;
					}
					return s;
				} else {
					return (String) ref;
				}
			}

			public ByteString getHostIpAddressBytes() {
				Object ref = hostIpAddress_;
				if (ref instanceof String) {
					ByteString b = ByteString.copyFromUtf8((String) ref);
					hostIpAddress_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}

			public Builder setHostIpAddress(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000020;
				hostIpAddress_ = value;

				return this;
			}

			public Builder clearHostIpAddress() {
				bitField0_ = (bitField0_ & ~0x00000020);
				hostIpAddress_ = getDefaultInstance().getHostIpAddress();

				return this;
			}

			public Builder setHostIpAddressBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000020;
				hostIpAddress_ = value;

				return this;
			}

			// optional string model_name = 7;
			private Object modelName_ = "";

			public boolean hasModelName() {
				return ((bitField0_ & 0x00000040) == 0x00000040);
			}

			public String getModelName() {
				Object ref = modelName_;
				if (!(ref instanceof String)) {
					ByteString bs = (ByteString) ref;
					String s = bs.toStringUtf8();
					if (bs.isValidUtf8()) {
						modelName_ = s;
					}
					return s;
				} else {
					return (String) ref;
				}
			}

			public ByteString getModelNameBytes() {
				Object ref = modelName_;
				if (ref instanceof String) {
					ByteString b = ByteString.copyFromUtf8((String) ref);
					modelName_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}

			public Builder setModelName(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000040;
				modelName_ = value;

				return this;
			}

			public Builder clearModelName() {
				bitField0_ = (bitField0_ & ~0x00000040);
				modelName_ = getDefaultInstance().getModelName();

				return this;
			}

			public Builder setModelNameBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000040;
				modelName_ = value;

				return this;
			}

			// optional string info  = 8;
			private Object info_ = "";

			public boolean hasInfo() {
				return ((bitField0_ & 0x00000080) == 0x00000080);
			}

			public String getInfo() {
				Object ref = info_;
				if (!(ref instanceof String)) {
					ByteString bs = (ByteString) ref;
					String s = bs.toStringUtf8();
					if (bs.isValidUtf8()) {
						info_ = s;
					}
					return s;
				} else {
					return (String) ref;
				}
			}

			public ByteString getInfoBytes() {
				Object ref = info_;
				if (ref instanceof String) {
					ByteString b = ByteString.copyFromUtf8((String) ref);
					info_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}

			public Builder setInfo(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000080;
				info_ = value;

				return this;
			}

			public Builder clearInfo() {
				bitField0_ = (bitField0_ & ~0x00000080);
				info_ = getDefaultInstance().getInfo();

				return this;
			}

			public Builder setInfoBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000080;
				info_ = value;

				return this;
			}
		}

		static {
			// Builds the shared default without parsing, then sets field defaults; its presence
			// bits stay 0 so every field reads as absent.
			defaultInstance = new DeviceInfo(true);
			defaultInstance.initFields();
		}
	}

	/**
	 * Read-only view shared by DeviceInfoList and its Builder over the ordered entries.
	 */
	public interface DeviceInfoListOrBuilder extends
			MessageLiteOrBuilder {

		// repeated DeviceInfo device_info = 1;
		List<DeviceInfo> getDeviceInfoList();

		com.peldara.mxstudio.ivn.protobuf.IVNCmdProtos.DeviceInfo getDeviceInfo(
				int index);

		int getDeviceInfoCount();
	}

	/**
	 * Immutable ordered list of DeviceInfo entries carried in repeated field 1; the list keeps
	 * input order and any duplicates.
	 */
	public static final class DeviceInfoList extends
			GeneratedMessageLite implements
			DeviceInfoListOrBuilder {
		// Use DeviceInfoList.newBuilder() to construct.
		private DeviceInfoList(
				GeneratedMessageLite.Builder builder) {
			super(builder);
			this.unknownFields = builder.getUnknownFields();
		}

		private DeviceInfoList(boolean noInit) {
			this.unknownFields = ByteString.EMPTY;
		}

		private static final DeviceInfoList defaultInstance;

		public static DeviceInfoList getDefaultInstance() {
			return defaultInstance;
		}

		public DeviceInfoList getDefaultInstanceForType() {
			return defaultInstance;
		}

		private final ByteString unknownFields;

		/**
		 * Parsing constructor used only by PARSER; entries are appended as they are met.
		 */
		private DeviceInfoList(CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			initFields();
			// Bit 0x1 records whether deviceInfo_ has been replaced by a fresh ArrayList during
			// this parse; until then it is the shared empty list from initFields, which must not
			// be added to.
			int mutable_bitField0_ = 0;
			ByteString.Output unknownFieldsOutput = ByteString
					.newOutput();
			CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream
					.newInstance(unknownFieldsOutput);
			try {
				boolean done = false;
				while (!done) {
					int tag = input.readTag();
					switch (tag) {
					case 0:
						done = true;
						break;
					default: {
						if (!parseUnknownField(input,
								unknownFieldsCodedOutput, extensionRegistry,
								tag)) {
							done = true;
						}
						break;
					}
					// Tag 10 is field 1 with length-delimited wire type (1 << 3 | 2); each
					// occurrence is one whole DeviceInfo, so n occurrences give n entries in input
					// order.
					case 10: {
						if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
							deviceInfo_ = new ArrayList<DeviceInfo>();
							mutable_bitField0_ |= 0x00000001;
						}
						// readMessage reads a length prefix and limits DeviceInfo.PARSER to that
						// many bytes, so a nested entry cannot read past its own end.
						deviceInfo_
								.add(input
										.readMessage(
												com.peldara.mxstudio.ivn.protobuf.IVNCmdProtos.DeviceInfo.PARSER,
												extensionRegistry));
						break;
					}
					}
				}
			} catch (InvalidProtocolBufferException e) {
				throw e.setUnfinishedMessage(this);
			} catch (java.io.IOException e) {
				throw new InvalidProtocolBufferException(e.getMessage())
						.setUnfinishedMessage(this);
			} finally {
				// Wrapped read-only on every path, including failures, so neither a finished nor a
				// partial message exposes a list that can be changed; with no entries the shared
				// empty list stays.
				if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
					deviceInfo_ = Collections.unmodifiableList(deviceInfo_);
				}
				try {
					unknownFieldsCodedOutput.flush();
				} catch (java.io.IOException e) {
				} finally {
					unknownFields = unknownFieldsOutput.toByteString();
				}
				makeExtensionsImmutable();
			}
		}

		public static Parser<DeviceInfoList> PARSER = new AbstractParser<DeviceInfoList>() {
			public DeviceInfoList parsePartialFrom(CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException {
				return new DeviceInfoList(input, extensionRegistry);
			}
		};

		@Override
		public Parser<DeviceInfoList> getParserForType() {
			return PARSER;
		}

		// repeated DeviceInfo device_info = 1;
		public static final int DEVICE_INFO_FIELD_NUMBER = 1;
		/**
		 * Read-only in every instance built by this code: parsing and buildPartial both store
		 * either an unmodifiable wrapper or the shared empty list.
		 */
		private List<DeviceInfo> deviceInfo_;

		/**
		 * Returns the stored read-only list itself; callers cannot add to or remove from the
		 * message through it.
		 */
		public List<com.peldara.mxstudio.ivn.protobuf.IVNCmdProtos.DeviceInfo> getDeviceInfoList() {
			return deviceInfo_;
		}

		public List<? extends com.peldara.mxstudio.ivn.protobuf.IVNCmdProtos.DeviceInfoOrBuilder> getDeviceInfoOrBuilderList() {
			return deviceInfo_;
		}

		public int getDeviceInfoCount() {
			return deviceInfo_.size();
		}

		public com.peldara.mxstudio.ivn.protobuf.IVNCmdProtos.DeviceInfo getDeviceInfo(
				int index) {
			// Throws IndexOutOfBoundsException for an index outside 0 to getDeviceInfoCount() - 1.
			return deviceInfo_.get(index);
		}

		public com.peldara.mxstudio.ivn.protobuf.IVNCmdProtos.DeviceInfoOrBuilder getDeviceInfoOrBuilder(
				int index) {
			return deviceInfo_.get(index);
		}

		/**
		 * Empty by default; an empty list reads the same whether or not the field appeared in the
		 * input.
		 */
		private void initFields() {
			deviceInfo_ = Collections.emptyList();
		}

		private byte memoizedIsInitialized = -1;

		public final boolean isInitialized() {
			byte isInitialized = memoizedIsInitialized;
			if (isInitialized == 1)
				return true;
			if (isInitialized == 0)
				return false;

			memoizedIsInitialized = 1;
			return true;
		}

		public void writeTo(CodedOutputStream output) throws java.io.IOException {
			// Each entry is written as field 1 with a length prefix taken from that entry's size;
			// the size call first fills every entry's cached size.
			getSerializedSize();
			for (int i = 0; i < deviceInfo_.size(); i++) {
				output.writeMessage(1, deviceInfo_.get(i));
			}
			output.writeRawBytes(unknownFields);
		}

		private int memoizedSerializedSize = -1;

		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1)
				return size;

			size = 0;
			// Worked example: two 5-byte entries each take 1 tag byte + 1 length byte + 5 bytes =
			// 7, giving 14 bytes plus any unknown bytes; an empty list gives 0 and writes nothing.
			for (int i = 0; i < deviceInfo_.size(); i++) {
				size += CodedOutputStream.computeMessageSize(1,
						deviceInfo_.get(i));
			}
			size += unknownFields.size();
			memoizedSerializedSize = size;
			return size;
		}

		private static final long serialVersionUID = 0L;

		@Override
		protected Object writeReplace()
				throws ObjectStreamException {
			return super.writeReplace();
		}

		public static DeviceInfoList parseFrom(
				ByteString data) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static DeviceInfoList parseFrom(
				ByteString data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static DeviceInfoList parseFrom(byte[] data)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static DeviceInfoList parseFrom(byte[] data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static DeviceInfoList parseFrom(
				InputStream input) throws java.io.IOException {
			return PARSER.parseFrom(input);
		}

		public static DeviceInfoList parseFrom(InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static DeviceInfoList parseDelimitedFrom(
				InputStream input) throws java.io.IOException {
			return PARSER.parseDelimitedFrom(input);
		}

		public static DeviceInfoList parseDelimitedFrom(
				InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			return PARSER.parseDelimitedFrom(input, extensionRegistry);
		}

		public static DeviceInfoList parseFrom(
				CodedInputStream input)
				throws java.io.IOException {
			return PARSER.parseFrom(input);
		}

		public static DeviceInfoList parseFrom(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static Builder newBuilder() {
			return Builder.create();
		}

		public Builder newBuilderForType() {
			return newBuilder();
		}

		public static Builder newBuilder(
				DeviceInfoList prototype) {
			return newBuilder().mergeFrom(prototype);
		}

		public Builder toBuilder() {
			return newBuilder(this);
		}

		/**
		 * Mutable counterpart of DeviceInfoList that shares lists copy-on-write with the messages
		 * it builds or merges.
		 */
		public static final class Builder extends
				GeneratedMessageLite.Builder<DeviceInfoList, Builder>
				implements DeviceInfoListOrBuilder {
			private Builder() {
				maybeForceBuilderInitialization();
			}

			private void maybeForceBuilderInitialization() {
			}

			private static Builder create() {
				return new Builder();
			}

			/**
			 * Returns to the shared empty list and clears the ownership bit, so the next edit
			 * starts a fresh copy.
			 */
			public Builder clear() {
				super.clear();
				deviceInfo_ = Collections.emptyList();
				bitField0_ = (bitField0_ & ~0x00000001);
				return this;
			}

			public Builder clone() {
				return create().mergeFrom(buildPartial());
			}

			public DeviceInfoList getDefaultInstanceForType() {
				return DeviceInfoList.getDefaultInstance();
			}

			public DeviceInfoList build() {
				DeviceInfoList result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			/**
			 * If the builder owns a mutable list, it is wrapped read-only and the bit cleared, so
			 * message and builder now share that list; any later builder edit goes through
			 * ensureDeviceInfoIsMutable, which copies first, so the built message never changes.
			 */
			public DeviceInfoList buildPartial() {
				DeviceInfoList result = new DeviceInfoList(
						this);
				int from_bitField0_ = bitField0_;
				if (((bitField0_ & 0x00000001) == 0x00000001)) {
					deviceInfo_ = Collections.unmodifiableList(deviceInfo_);
					bitField0_ = (bitField0_ & ~0x00000001);
				}
				result.deviceInfo_ = deviceInfo_;
				return result;
			}

			/**
			 * An empty builder adopts other's read-only list without copying and clears its bit so
			 * a later edit copies; otherwise the list is copied if needed and other's entries are
			 * appended. Example: builder [A] merged with [B, C] gives [A, B, C].
			 */
			public Builder mergeFrom(DeviceInfoList other) {
				if (other == DeviceInfoList.getDefaultInstance())
					return this;
				if (!other.deviceInfo_.isEmpty()) {
					if (deviceInfo_.isEmpty()) {
						deviceInfo_ = other.deviceInfo_;
						bitField0_ = (bitField0_ & ~0x00000001);
					} else {
						ensureDeviceInfoIsMutable();
						deviceInfo_.addAll(other.deviceInfo_);
					}

				}
				setUnknownFields(getUnknownFields().concat(
						other.unknownFields));
				return this;
			}

			public final boolean isInitialized() {
				return true;
			}

			public Builder mergeFrom(CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws java.io.IOException {
				com.peldara.mxstudio.ivn.protobuf.IVNCmdProtos.DeviceInfoList parsedMessage = null;
				try {
					parsedMessage = PARSER.parsePartialFrom(input,
							extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					parsedMessage = (com.peldara.mxstudio.ivn.protobuf.IVNCmdProtos.DeviceInfoList) e
							.getUnfinishedMessage();
					throw e;
				} finally {
					if (parsedMessage != null) {
						mergeFrom(parsedMessage);
					}
				}
				return this;
			}

			/**
			 * Bit 0x1 means deviceInfo_ is an ArrayList owned only by this builder and safe to
			 * change in place.
			 */
			private int bitField0_;

			// repeated DeviceInfo device_info = 1;
			private List<DeviceInfo> deviceInfo_ = Collections
					.emptyList();

			/**
			 * Copy-on-write guard called before every change; without it an add would hit the
			 * shared empty list or a message's read-only list.
			 */
			private void ensureDeviceInfoIsMutable() {
				if (!((bitField0_ & 0x00000001) == 0x00000001)) {
					deviceInfo_ = new ArrayList<DeviceInfo>(
							deviceInfo_);
					bitField0_ |= 0x00000001;
				}
			}

			/**
			 * Read-only wrapper over the list currently held; after a copy-on-write replaces that
			 * list, an earlier wrapper no longer follows the builder's edits.
			 */
			public List<com.peldara.mxstudio.ivn.protobuf.IVNCmdProtos.DeviceInfo> getDeviceInfoList() {
				return Collections.unmodifiableList(deviceInfo_);
			}

			public int getDeviceInfoCount() {
				return deviceInfo_.size();
			}

			public com.peldara.mxstudio.ivn.protobuf.IVNCmdProtos.DeviceInfo getDeviceInfo(
					int index) {
				return deviceInfo_.get(index);
			}

			/**
			 * Replaces an existing entry; null is rejected and the index must already exist.
			 */
			public Builder setDeviceInfo(
					int index,
					com.peldara.mxstudio.ivn.protobuf.IVNCmdProtos.DeviceInfo value) {
				if (value == null) {
					throw new NullPointerException();
				}
				ensureDeviceInfoIsMutable();
				deviceInfo_.set(index, value);

				return this;
			}

			public Builder setDeviceInfo(
					int index,
					com.peldara.mxstudio.ivn.protobuf.IVNCmdProtos.DeviceInfo.Builder builderForValue) {
				ensureDeviceInfoIsMutable();
				// build() snapshots the given builder, so later changes to that builder do not
				// reach this list.
				deviceInfo_.set(index, builderForValue.build());

				return this;
			}

			public Builder addDeviceInfo(
					com.peldara.mxstudio.ivn.protobuf.IVNCmdProtos.DeviceInfo value) {
				if (value == null) {
					throw new NullPointerException();
				}
				ensureDeviceInfoIsMutable();
				deviceInfo_.add(value);

				return this;
			}

			/**
			 * Inserts at the index and shifts later entries up; an index equal to the count
			 * appends.
			 */
			public Builder addDeviceInfo(
					int index,
					com.peldara.mxstudio.ivn.protobuf.IVNCmdProtos.DeviceInfo value) {
				if (value == null) {
					throw new NullPointerException();
				}
				ensureDeviceInfoIsMutable();
				deviceInfo_.add(index, value);

				return this;
			}

			public Builder addDeviceInfo(
					com.peldara.mxstudio.ivn.protobuf.IVNCmdProtos.DeviceInfo.Builder builderForValue) {
				ensureDeviceInfoIsMutable();
				deviceInfo_.add(builderForValue.build());

				return this;
			}

			public Builder addDeviceInfo(
					int index,
					com.peldara.mxstudio.ivn.protobuf.IVNCmdProtos.DeviceInfo.Builder builderForValue) {
				ensureDeviceInfoIsMutable();
				deviceInfo_.add(index, builderForValue.build());

				return this;
			}

			/**
			 * The library helper appends each value in iteration order and rejects null elements.
			 */
			public Builder addAllDeviceInfo(
					Iterable<? extends com.peldara.mxstudio.ivn.protobuf.IVNCmdProtos.DeviceInfo> values) {
				ensureDeviceInfoIsMutable();
				AbstractMessageLite.Builder.addAll(values, deviceInfo_);

				return this;
			}

			/**
			 * Drops all entries by returning to the shared empty list without copying.
			 */
			public Builder clearDeviceInfo() {
				deviceInfo_ = Collections.emptyList();
				bitField0_ = (bitField0_ & ~0x00000001);

				return this;
			}

			/**
			 * Removes the entry at the index and shifts later entries down.
			 */
			public Builder removeDeviceInfo(int index) {
				ensureDeviceInfoIsMutable();
				deviceInfo_.remove(index);

				return this;
			}
		}

		static {
			// Builds the shared default with an empty list.
			defaultInstance = new DeviceInfoList(true);
			defaultInstance.initFields();
		}
	}

	/**
	 * Read-only view shared by FirmwareUpgradeStatus and its Builder.
	 */
	public interface FirmwareUpgradeStatusOrBuilder extends
			MessageLiteOrBuilder {

		// optional string mac_address = 1;
		boolean hasMacAddress();

		String getMacAddress();

		ByteString getMacAddressBytes();

		// optional int32 result = 2;
		boolean hasResult();

		int getResult();

		// optional int32 progress = 3;
		boolean hasProgress();

		int getProgress();

		// optional string description = 4;

		boolean hasDescription();

		String getDescription();

		ByteString getDescriptionBytes();
	}

	/**
	 * Immutable status record: a MAC address, integer result and progress, and a text description,
	 * each optional and tracked by its own presence bit.
	 */
	public static final class FirmwareUpgradeStatus extends
			GeneratedMessageLite implements
			FirmwareUpgradeStatusOrBuilder {
		// Use FirmwareUpgradeStatus.newBuilder() to construct.
		private FirmwareUpgradeStatus(
				GeneratedMessageLite.Builder builder) {
			super(builder);
			this.unknownFields = builder.getUnknownFields();
		}

		private FirmwareUpgradeStatus(boolean noInit) {
			this.unknownFields = ByteString.EMPTY;
		}

		private static final FirmwareUpgradeStatus defaultInstance;

		public static FirmwareUpgradeStatus getDefaultInstance() {
			return defaultInstance;
		}

		public FirmwareUpgradeStatus getDefaultInstanceForType() {
			return defaultInstance;
		}

		private final ByteString unknownFields;

		/**
		 * Parsing constructor used only by PARSER, following the same loop, error and
		 * unknown-field handling as DeviceInfo.
		 */
		private FirmwareUpgradeStatus(CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			initFields();
			int mutable_bitField0_ = 0;
			ByteString.Output unknownFieldsOutput = ByteString
					.newOutput();
			CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream
					.newInstance(unknownFieldsOutput);
			try {
				boolean done = false;
				while (!done) {
					int tag = input.readTag();
					switch (tag) {
					case 0:
						done = true;
						break;
					default: {
						if (!parseUnknownField(input,
								unknownFieldsCodedOutput, extensionRegistry,
								tag)) {
							done = true;
						}
						break;
					}
					// Tag 10 is field 1, length-delimited; the MAC address is field 1 here but
					// field 4 in DeviceInfo, so the two messages use different tags for it.
					case 10: {
						ByteString bs = input.readBytes();
						bitField0_ |= 0x00000001;
						macAddress_ = bs;
						break;
					}
					// Tag 16 is field 2, result, as a varint.
					case 16: {
						bitField0_ |= 0x00000002;
						result_ = input.readInt32();
						break;
					}
					// Tag 24 is field 3, progress, as a varint; any int32 is accepted without a
					// range check.
					case 24: {
						bitField0_ |= 0x00000004;
						progress_ = input.readInt32();
						break;
					}
					// Tag 34 is field 4, description, stored as raw bytes and decoded on first
					// read.
					case 34: {
						ByteString bs = input.readBytes();
						bitField0_ |= 0x00000008;
						description_ = bs;
						break;
					}
					}
				}
			} catch (InvalidProtocolBufferException e) {
				throw e.setUnfinishedMessage(this);
			} catch (java.io.IOException e) {
				throw new InvalidProtocolBufferException(e.getMessage())
						.setUnfinishedMessage(this);
			} finally {
				try {
					unknownFieldsCodedOutput.flush();
				} catch (java.io.IOException e) {
				} finally {
					unknownFields = unknownFieldsOutput.toByteString();
				}
				makeExtensionsImmutable();
			}
		}

		public static Parser<FirmwareUpgradeStatus> PARSER = new AbstractParser<FirmwareUpgradeStatus>() {
			public FirmwareUpgradeStatus parsePartialFrom(
					CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException {
				return new FirmwareUpgradeStatus(input, extensionRegistry);
			}
		};

		@Override
		public Parser<FirmwareUpgradeStatus> getParserForType() {
			return PARSER;
		}

		/**
		 * Presence bits: MAC address 0x1, result 0x2, progress 0x4, description 0x8.
		 */
		private int bitField0_;
		// optional string mac_address = 1;
		public static final int MAC_ADDRESS_FIELD_NUMBER = 1;
		private Object macAddress_;

		public boolean hasMacAddress() {
			return ((bitField0_ & 0x00000001) == 0x00000001);
		}

		/**
		 * Decodes stored bytes lazily and caches the String only for valid UTF-8, as in
		 * DeviceInfo.
		 */
		public String getMacAddress() {
			Object ref = macAddress_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					macAddress_ = s;
				}
				return s;
			}
		}

		public ByteString getMacAddressBytes() {
			Object ref = macAddress_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				macAddress_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		// optional int32 result = 2;
		public static final int RESULT_FIELD_NUMBER = 2;
		private int result_;

		public boolean hasResult() {
			return ((bitField0_ & 0x00000002) == 0x00000002);
		}

		public int getResult() {
			return result_;
		}

		// optional int32 progress = 3;
		public static final int PROGRESS_FIELD_NUMBER = 3;
		private int progress_;

		/**
		 * getProgress returns 0 when absent, so only hasProgress separates an absent value from an
		 * explicit 0.
		 */
		public boolean hasProgress() {
			return ((bitField0_ & 0x00000004) == 0x00000004);
		}

		public int getProgress() {
			return progress_;
		}

		// optional string description = 4;
		public static final int DESCRIPTION_FIELD_NUMBER = 4;
		private Object description_;

		public boolean hasDescription() {
			return ((bitField0_ & 0x00000008) == 0x00000008);
		}

		public String getDescription() {
			Object ref = description_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					description_ = s;
				}
				return s;
			}
		}

		public ByteString getDescriptionBytes() {
			Object ref = description_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				description_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		/**
		 * Defaults that read as absent because no presence bit is set.
		 */
		private void initFields() {
			macAddress_ = "";
			result_ = 0;
			progress_ = 0;
			description_ = "";
		}

		private byte memoizedIsInitialized = -1;

		public final boolean isInitialized() {
			byte isInitialized = memoizedIsInitialized;
			if (isInitialized == 1)
				return true;
			if (isInitialized == 0)
				return false;

			memoizedIsInitialized = 1;
			return true;
		}

		/**
		 * Writes only present fields in field-number order, then the unknown bytes.
		 */
		public void writeTo(CodedOutputStream output) throws java.io.IOException {
			getSerializedSize();
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				output.writeBytes(1, getMacAddressBytes());
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				output.writeInt32(2, result_);
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				output.writeInt32(3, progress_);
			}
			if (((bitField0_ & 0x00000008) == 0x00000008)) {
				output.writeBytes(4, getDescriptionBytes());
			}
			output.writeRawBytes(unknownFields);
		}

		private int memoizedSerializedSize = -1;

		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1)
				return size;

			// Worked example: a 17-character MAC address (1 + 1 + 17 = 19), result 0 (1 + 1 = 2)
			// and progress 50 (1 + 1 = 2) total 23 bytes.
			size = 0;
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				size += CodedOutputStream
						.computeBytesSize(1, getMacAddressBytes());
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				size += CodedOutputStream.computeInt32Size(2, result_);
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				size += CodedOutputStream.computeInt32Size(3, progress_);
			}
			if (((bitField0_ & 0x00000008) == 0x00000008)) {
				size += CodedOutputStream
						.computeBytesSize(4, getDescriptionBytes());
			}
			size += unknownFields.size();
			memoizedSerializedSize = size;
			return size;
		}

		private static final long serialVersionUID = 0L;

		@Override
		protected Object writeReplace()
				throws ObjectStreamException {
			return super.writeReplace();
		}

		public static FirmwareUpgradeStatus parseFrom(
				ByteString data) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static FirmwareUpgradeStatus parseFrom(
				ByteString data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static FirmwareUpgradeStatus parseFrom(byte[] data)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static FirmwareUpgradeStatus parseFrom(byte[] data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static FirmwareUpgradeStatus parseFrom(
				InputStream input) throws java.io.IOException {
			return PARSER.parseFrom(input);
		}

		public static FirmwareUpgradeStatus parseFrom(InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static FirmwareUpgradeStatus parseDelimitedFrom(
				InputStream input) throws java.io.IOException {
			return PARSER.parseDelimitedFrom(input);
		}

		public static FirmwareUpgradeStatus parseDelimitedFrom(
				InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			return PARSER.parseDelimitedFrom(input, extensionRegistry);
		}

		public static FirmwareUpgradeStatus parseFrom(
				CodedInputStream input)
				throws java.io.IOException {
			return PARSER.parseFrom(input);
		}

		public static FirmwareUpgradeStatus parseFrom(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static Builder newBuilder() {
			return Builder.create();
		}

		public Builder newBuilderForType() {
			return newBuilder();
		}

		public static Builder newBuilder(
				FirmwareUpgradeStatus prototype) {
			return newBuilder().mergeFrom(prototype);
		}

		public Builder toBuilder() {
			return newBuilder(this);
		}

		/**
		 * Mutable counterpart of FirmwareUpgradeStatus; build snapshots into a new message and
		 * leaves the builder usable.
		 */
		public static final class Builder extends
				GeneratedMessageLite.Builder<FirmwareUpgradeStatus, Builder>
				implements FirmwareUpgradeStatusOrBuilder {
			private Builder() {
				maybeForceBuilderInitialization();
			}

			private void maybeForceBuilderInitialization() {
			}

			private static Builder create() {
				return new Builder();
			}

			/**
			 * Resets all four fields to defaults and clears their presence bits.
			 */
			public Builder clear() {
				super.clear();
				macAddress_ = "";
				bitField0_ = (bitField0_ & ~0x00000001);
				result_ = 0;
				bitField0_ = (bitField0_ & ~0x00000002);
				progress_ = 0;
				bitField0_ = (bitField0_ & ~0x00000004);
				description_ = "";
				bitField0_ = (bitField0_ & ~0x00000008);
				return this;
			}

			public Builder clone() {
				return create().mergeFrom(buildPartial());
			}

			public FirmwareUpgradeStatus getDefaultInstanceForType() {
				return FirmwareUpgradeStatus.getDefaultInstance();
			}

			public FirmwareUpgradeStatus build() {
				FirmwareUpgradeStatus result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			/**
			 * Copies each value unconditionally and each presence bit individually; text fields
			 * share the stored immutable object.
			 */
			public FirmwareUpgradeStatus buildPartial() {
				FirmwareUpgradeStatus result = new FirmwareUpgradeStatus(
						this);
				int from_bitField0_ = bitField0_;
				int to_bitField0_ = 0;
				if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
					to_bitField0_ |= 0x00000001;
				}
				result.macAddress_ = macAddress_;
				if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
					to_bitField0_ |= 0x00000002;
				}
				result.result_ = result_;
				if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
					to_bitField0_ |= 0x00000004;
				}
				result.progress_ = progress_;
				if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
					to_bitField0_ |= 0x00000008;
				}
				result.description_ = description_;
				result.bitField0_ = to_bitField0_;
				return result;
			}

			/**
			 * Result and progress go through their setters, which also set presence; text fields
			 * copy the stored object and set their bits directly.
			 */
			public Builder mergeFrom(FirmwareUpgradeStatus other) {
				if (other == FirmwareUpgradeStatus.getDefaultInstance())
					return this;
				if (other.hasMacAddress()) {
					bitField0_ |= 0x00000001;
					macAddress_ = other.macAddress_;
				}
				if (other.hasResult()) {
					setResult(other.getResult());
				}
				if (other.hasProgress()) {
					setProgress(other.getProgress());
				}
				if (other.hasDescription()) {
					bitField0_ |= 0x00000008;
					description_ = other.description_;
				}

				setUnknownFields(getUnknownFields().concat(
						other.unknownFields));
				return this;
			}

			public final boolean isInitialized() {
				return true;
			}

			/**
			 * Merges whatever was parsed, even a partial message from a failed parse, before any
			 * exception propagates.
			 */
			public Builder mergeFrom(CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws java.io.IOException {
				com.peldara.mxstudio.ivn.protobuf.IVNCmdProtos.FirmwareUpgradeStatus parsedMessage = null;
				try {
					parsedMessage = PARSER.parsePartialFrom(input,
							extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					parsedMessage = (com.peldara.mxstudio.ivn.protobuf.IVNCmdProtos.FirmwareUpgradeStatus) e
							.getUnfinishedMessage();
					throw e;
				} finally {
					if (parsedMessage != null) {
						mergeFrom(parsedMessage);
					}
				}
				return this;
			}

			private int bitField0_;

			// optional string mac_address = 1;
			private Object macAddress_ = "";

			public boolean hasMacAddress() {
				return ((bitField0_ & 0x00000001) == 0x00000001);
			}

			public String getMacAddress() {
				Object ref = macAddress_;
				if (!(ref instanceof String)) {
					ByteString bs = (ByteString) ref;
					String s = bs.toStringUtf8();
					if (bs.isValidUtf8()) {
						macAddress_ = s;
					}
					return s;
				} else {
					return (String) ref;
				}
			}

			public ByteString getMacAddressBytes() {
				Object ref = macAddress_;
				if (ref instanceof String) {
					ByteString b = ByteString.copyFromUtf8((String) ref);
					macAddress_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}

			public Builder setMacAddress(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000001;
				macAddress_ = value;

				return this;
			}

			public Builder clearMacAddress() {
				bitField0_ = (bitField0_ & ~0x00000001);
				macAddress_ = getDefaultInstance().getMacAddress();

				return this;
			}

			public Builder setMacAddressBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000001;
				macAddress_ = value;

				return this;
			}

			// optional int32 result = 2;
			private int result_;

			public boolean hasResult() {
				return ((bitField0_ & 0x00000002) == 0x00000002);
			}

			public int getResult() {
				return result_;
			}

			/**
			 * Marks result present even for 0, so an explicit 0 is written.
			 */
			public Builder setResult(int value) {
				bitField0_ |= 0x00000002;
				result_ = value;

				return this;
			}

			public Builder clearResult() {
				bitField0_ = (bitField0_ & ~0x00000002);
				result_ = 0;

				return this;
			}

			// optional int32 progress = 3;
			private int progress_;

			public boolean hasProgress() {
				return ((bitField0_ & 0x00000004) == 0x00000004);
			}

			public int getProgress() {
				return progress_;
			}

			/**
			 * Stores any int value, including negative or above 100, without checking.
			 */
			public Builder setProgress(int value) {
				bitField0_ |= 0x00000004;
				progress_ = value;

				return this;
			}

			public Builder clearProgress() {
				bitField0_ = (bitField0_ & ~0x00000004);
				progress_ = 0;

				return this;
			}

			// optional string description = 4;
			private Object description_ = "";

			public boolean hasDescription() {
				return ((bitField0_ & 0x00000008) == 0x00000008);
			}

			public String getDescription() {
				Object ref = description_;
				if (!(ref instanceof String)) {
					ByteString bs = (ByteString) ref;
					String s = bs.toStringUtf8();
					if (bs.isValidUtf8()) {
						description_ = s;
					}
					return s;
				} else {
					return (String) ref;
				}
			}

			public ByteString getDescriptionBytes() {
				Object ref = description_;
				if (ref instanceof String) {
					ByteString b = ByteString.copyFromUtf8((String) ref);
					description_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}

			/**
			 * Null rejected; an empty description still counts as present.
			 */
			public Builder setDescription(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000008;
				description_ = value;

				return this;
			}

			/**
			 * Restores the empty-string default and marks the description absent.
			 */
			public Builder clearDescription() {
				bitField0_ = (bitField0_ & ~0x00000008);
				description_ = getDefaultInstance().getDescription();

				return this;
			}

			/**
			 * Raw bytes stored without a UTF-8 check and decoded later by getDescription.
			 */
			public Builder setDescriptionBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000008;
				description_ = value;

				return this;
			}
		}

		static {
			// Builds the shared default status with every field absent.
			defaultInstance = new FirmwareUpgradeStatus(true);
			defaultInstance.initFields();
		}
	}
}
