/*
 * Runs an SNMP poller that keeps up to SLOT_NUM jobs in flight over non-blocking UDP channels
 * sharing one selector. Callers queue jobs with addJob. On each pass, run calls registerJob to
 * move waiting jobs into free slots and send the request for each job's first pollingItem. It then
 * reads replies, reports each result into a circular message queue, and either sends the next
 * GetNext step, starts the next pollingItem or closes the slot. All per-slot arrays share one slot
 * index, found from a channel through htChannel; consumers read results with getUpgateMessage, and
 * Terminal stops the loop.
 */
package com.peldara.mxstudio.pollingengine;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.net.StandardProtocolFamily;
import java.nio.ByteBuffer;
import java.nio.channels.DatagramChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import uk.co.westhawk.snmp.stack.AbstractSnmpContext;
import uk.co.westhawk.snmp.stack.AsnObject;
import uk.co.westhawk.snmp.stack.Pdu;
import uk.co.westhawk.snmp.stack.PduException;
import uk.co.westhawk.snmp.stack.SnmpContext;
import uk.co.westhawk.snmp.stack.SnmpContextv2c;
import uk.co.westhawk.snmp.stack.SnmpContextv3;
import uk.co.westhawk.snmp.stack.varbind;

public class SnmpPollingEngine implements Runnable {

    /**
     * Number of parallel slots; every per-slot array below is sized from it, so changing it
     * resizes them all.
     */
    private int SLOT_NUM = 50;
    /**
     * Milliseconds used both as the select wait and as the silence limit after which a slot is
     * closed.
     */
    private long TIMEOUT = 500;
    private Selector selector = null;
    /**
     * Jobs queued by addJob and taken from the front by registerJob.
     */
    private Vector<POLLING_JOB> waiting_job;
    /**
     * Ring buffer of results read by getUpgateMessage; entry objects are created on first use and
     * then overwritten in place.
     */
    private Vector<PollingEngineCallBackUnit> messagequeue;
    /**
     * Next write position in messagequeue, wrapped back to 0 by insertUpdateQueue.
     */
    private int messagequeue_lastPrt;
    /**
     * A null entry marks a free slot for registerJob.
     */
    private DatagramChannel channels[] = new DatagramChannel[SLOT_NUM];
    private AbstractSnmpContext snmpcontext[] = new AbstractSnmpContext[SLOT_NUM];
    private myGetPdu newPdu[] = new myGetPdu[SLOT_NUM];
    /**
     * Time of the last request sent from each slot, compared against TIMEOUT in the sweep at the
     * end of each pass of run.
     */
    private long communication_timeout[] = new long[SLOT_NUM];
    /**
     * Encoded bytes of each slot's latest request.
     */
    private byte temp[][] = new byte[SLOT_NUM][];
    /**
     * Maps each open channel back to its slot index; the entry is removed whenever a slot closes.
     */
    private Hashtable<DatagramChannel, Integer> htChannel = new Hashtable<DatagramChannel, Integer>();
    private POLLING_JOB[] job_list = new POLLING_JOB[SLOT_NUM];
    /**
     * Shared receive buffer; run flips, copies and clears it for each datagram.
     */
    private ByteBuffer byteBuffer = ByteBuffer.allocate(2048);
    /**
     * Loop condition for run, volatile so that a Terminal call from another thread is seen.
     */
    private volatile boolean flag = true;
    /**
     * Retry intervals in milliseconds, given to SNMPv3 PDUs only.
     */
    private int rinterval[] = { 100 };

    /**
     * Presizes messagequeue to 1024 null entries so insertUpdateQueue can address any index with
     * elementAt. If the selector fails to open, the error is only printed and selector stays null.
     */
    public SnmpPollingEngine() {
        waiting_job = new Vector<POLLING_JOB>();
        messagequeue = new Vector<PollingEngineCallBackUnit>();
        messagequeue.setSize(1024);
        messagequeue_lastPrt = 0;
        try {
            selector = Selector.open();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Queues a new POLLING_JOB built from the given one; registerJob picks it up on the next pass
     * of run, and since Vector methods are synchronized this can be called from another thread.
     */
    public void addJob(POLLING_JOB job) {
        POLLING_JOB tmp = new POLLING_JOB(job);
        waiting_job.add(tmp);
    }

    /**
     * Builds the request for the slot's first pollingItem: directReadOID true gives a GetRequest,
     * false a GetNext, through the myGetPdu constructor. Returns null when the item has no OID
     * list or an empty one. With addOid false the PDU is left empty, so run can add the OIDs
     * returned by the last reply.
     */
    private myGetPdu generateNewPDU(int slotId, boolean addOid) {
        pollingItem pItem;
        pItem = job_list[slotId].oid_list.elementAt(0);
        if (pItem.itemList == null) {
            return null;
        }

        if (pItem.itemList.isEmpty()) {
            return null;
        }
        myGetPdu ret = new myGetPdu(snmpcontext[slotId], pItem.directReadOID);

        if (addOid == true) {
            for (int i = 0; i < pItem.itemList.size(); i++) {
                ret.addOid(pItem.itemList.elementAt(i));
            }
        }
        return ret;
    }

    /**
     * Fills free slots in index order from the front of waiting_job and stops as soon as the queue
     * is empty. For each job it builds a version-specific context, builds and encodes the first
     * request, then opens, maps, registers and writes a channel. The finally block removes the job
     * on every path, including each continue, so a job that fails setup is dropped and its slot
     * stays free.
     */
    private void registerJob() {
        for (int i = 0; i < SLOT_NUM; i++) {
            if (waiting_job.isEmpty() == false) {
                if (channels[i] == null) {
                    job_list[i] = waiting_job.elementAt(0);

                    // Initial AbstractSnmpContext//
                    try {
                        // A job with no pollingItems is skipped; the slot stays free because
                        // channels[i] is still null.
                        if (job_list[i].oid_list.size() == 0) {
                            continue;
                        }
                        // Versions 1 and 2 take the community string, version 3 takes user,
                        // authentication, privacy and context settings.
                        if (job_list[i].snmpversion == 1) {
                            snmpcontext[i] = new SnmpContext(
                                    job_list[i].ip, job_list[i].port);
                            ((SnmpContext) snmpcontext[i])
                                    .setCommunity(job_list[i].communitystring);
                        } else if (job_list[i].snmpversion == 2) {
                            snmpcontext[i] = new SnmpContextv2c(
                                    job_list[i].ip, job_list[i].port);
                            ((SnmpContextv2c) snmpcontext[i])
                                    .setCommunity(job_list[i].communitystring);
                        } else if (job_list[i].snmpversion == 3) {
                            snmpcontext[i] = new SnmpContextv3(
                                    job_list[i].ip, job_list[i].port);
                            ((SnmpContextv3) snmpcontext[i]).setUserName(job_list[i].userName);
                            ((SnmpContextv3) snmpcontext[i]).setUseAuthentication(job_list[i].useAuth);
                            ((SnmpContextv3) snmpcontext[i])
                                    .setUserAuthenticationPassword(job_list[i].authPassword);
                            ((SnmpContextv3) snmpcontext[i])
                                    .setAuthenticationProtocol(job_list[i].authProtocol);
                            ((SnmpContextv3) snmpcontext[i])
                                    .setContextEngineId(job_list[i].engineId);
                            ((SnmpContextv3) snmpcontext[i])
                                    .setContextName(job_list[i].contextName);
                            ((SnmpContextv3) snmpcontext[i])
                                    .setUsePrivacy(job_list[i].usePrivacy);
                            ((SnmpContextv3) snmpcontext[i])
                                    .setUserPrivacyPassword(job_list[i].prviPassword);
                        }
                        // Initial myGetPdu//
                        newPdu[i] = generateNewPDU(i, true);
                        // The first item has no OIDs, so the context is released and the job
                        // dropped.
                        if (newPdu[i] == null) {
                            snmpcontext[i].destroy();
                            System.out.println("failed to build connection:"
                                    + job_list[i].ip);
                            continue;
                        }

                        // Only SNMPv3 goes through addPdu with the retry intervals, where a
                        // PduException drops the job; other versions are added without a
                        // transmitter, and the bytes are sent on this class's own channel.
                        if (job_list[i].snmpversion == 3) {
                            newPdu[i].setRetryIntervals(rinterval);
                            try {
                                snmpcontext[i].addPdu(newPdu[i]);
                            } catch (PduException e) {
                                snmpcontext[i].destroy();
                                System.out.println("failed to build connection:"
                                        + job_list[i].ip);
                                continue;
                            }
                        } else {
                            snmpcontext[i].addPduWithoutTransmitter(newPdu[i]);
                        }

                        // getPDUcontent returns null when encoding fails, which drops the job.
                        temp[i] = newPdu[i].getPDUcontent();
                        if (temp[i] == null) {
                            snmpcontext[i].destroy();
                            System.out.println("Can't generate packet in register process:"
                                    + job_list[i].ip);
                            continue;
                        }
                        // Starts the slot's timeout clock before the first send.
                        communication_timeout[i] = System.currentTimeMillis();

                        if (channels[i] != null) // Close Channel if it's not
                        // null
                        {
                            if (channels[i].isOpen()) {
                                channels[i].close();
                            }
                            if (channels[i].isConnected()) {
                                channels[i].disconnect();
                            }
                        }

                        // IPv4 channel connected to the agent, so reads return only datagrams from
                        // that address and write needs no target.
                        channels[i] = DatagramChannel
                                .open(StandardProtocolFamily.INET);
                        channels[i].configureBlocking(false);
                        SocketAddress sa = new InetSocketAddress(
                                job_list[i].ip, job_list[i].port);

                        channels[i].connect(sa);
                        // Mapped before registration so that a readable key can always find its
                        // slot.
                        htChannel.put(channels[i], new Integer(i));
                        channels[i].register(selector,
                                SelectionKey.OP_READ); // Set OP_READ by
                        // default
                        channels[i].write(ByteBuffer.wrap(temp[i]));
                        System.out.println("register job:" + job_list[i].ip);
                    } catch (PduException ex) {
                        snmpcontext[i].destroy();
                        Logger.getLogger(SnmpPollingEngine.class.getName()).log(
                                Level.SEVERE, null, ex);
                    } catch (IOException e) {
                        // Undoes a partial setup: unmaps and closes the channel and frees the slot
                        // so that a later job can use it.
                        if (channels[i] != null) {
                            htChannel.remove(channels[i]);
                            try {
                                channels[i].close();
                            } catch (IOException ce) {
                                ce.printStackTrace();
                            }
                            snmpcontext[i].destroy();
                        }
                        channels[i] = null;
                        e.printStackTrace();
                    } finally {
                        waiting_job.remove(0);
                    }
                }
            } else {
                break;
            }
        }
    }

    /**
     * Only clears flag; run finishes its current pass, up to one select wait, before exiting, and
     * channels still open are left as they are.
     */
    public void Terminal()
    {
        flag = false;
    }

    @Override
    public void run() {
        System.out.println("Polling Engine Started.");
        flag = true;

        // Each pass registers waiting jobs, waits up to TIMEOUT ms for replies, handles them, then
        // closes any slot silent for TIMEOUT ms.
        while (flag) {
            registerJob();
            try {
                int eventCounter = selector.select(TIMEOUT);

                // One timestamp per pass is used both for requests sent in this pass and for the
                // timeout check.
                long now_time = System.currentTimeMillis();

                if (eventCounter > 0) {
                    Set selectedKeys = selector.selectedKeys();
                    Iterator iter = selectedKeys.iterator();
                    while (iter.hasNext()) {
                        SelectionKey sk = (SelectionKey) iter.next();
                        // The key must be taken out of the selected set, or the selector would
                        // keep it there and it would be handled again after the next select.
                        iter.remove();

                        if (sk.isReadable()) {
                            DatagramChannel datagramChannel = (DatagramChannel) sk.channel();

                            try {
                                // A failed read, such as a port-unreachable error reported on the
                                // connected channel, is logged and the key is skipped.
                                datagramChannel.read(byteBuffer);
                            } catch (Exception ex) {
                                System.out.println("port unreachable:" + datagramChannel.getRemoteAddress());
                                continue;
                            }
                            // Flip makes the bytes just read available; clear after copying
                            // empties the shared buffer for the next channel.
                            byteBuffer.flip();

                            byte rcv[] = new byte[byteBuffer.remaining()];

                            byteBuffer.get(rcv, 0, rcv.length);
                            byteBuffer.clear();

                            Integer chID = htChannel.get(datagramChannel);
                            int i;
                            i = chID.intValue();

                            // The slot's own context decodes the datagram; a null result is
                            // ignored and the slot keeps waiting.
                            Pdu response = (Pdu) (snmpcontext[i]
                                    .processIncomingResponseEx(rcv));

                            if (response != null) {
                                // remove the transmitter structure
                                snmpcontext[i].removePdu(response.getReqId());
                                varbind resp_binds[] = null;
                                // With error status 0, each returned varbind is checked against
                                // the item's OID at the same position.
                                if (response.getErrorStatus() == 0) {
                                    resp_binds = response.getResponseVarbinds();
                                    // Set when any varbind ends the item, which stops the walk for
                                    // every OID in it.
                                    boolean stopNextPolling = false;

                                    String currentOID;
                                    String orgOID;
                                    pollingItem pItem = job_list[i].oid_list.elementAt(0);
                                    newPdu[i] = null;
                                    AsnObject obj;
                                    // Only positions present in both lists are used; for example,
                                    // 3 requested OIDs and 2 returned varbinds process 2.
                                    int bindCount = Math.min(resp_binds.length, pItem.itemList.size());
                                    for (int j = 0; j < bindCount; j++) {
                                        currentOID = resp_binds[j].getOid().toString();
                                        orgOID = pItem.itemList.elementAt(j);
                                        obj = resp_binds[j].getValue();

                                        // These three response types are reported as status 1 with
                                        // a dotted OID and null value, and they end the item.
                                        if (obj.getRespType() == -126 || obj.getRespType() == -128 || obj.getRespType() == -127) {
                                            insertUpdateQueue(
                                                    snmpcontext[i].getHost(),
                                                    job_list[i].job_id,
                                                    "." + currentOID, null, 1);
                                            stopNextPolling = true;
                                        } else {
                                            // A direct GetRequest is answered in one round, so its
                                            // value is reported and the item ends.
                                            if (pItem.directReadOID) {
                                                insertUpdateQueue(
                                                        snmpcontext[i].getHost(),
                                                        job_list[i].job_id, currentOID,
                                                        obj.toString(), 0);
                                                stopNextPolling = true;
                                            } else if (currentOID.regionMatches(0, orgOID, 0, orgOID.length())) {
                                                insertUpdateQueue(
                                                        snmpcontext[i].getHost(),
                                                        job_list[i].job_id, currentOID,
                                                        obj.toString(), 0);
                                            } else {
                                                insertUpdateQueue(
                                                        snmpcontext[i].getHost(),
                                                        job_list[i].job_id,
                                                        "." + currentOID, null, 1);
                                                stopNextPolling = true;
                                            }
                                        }
                                    }

                                    // Send next polling or disconnect
                                    if (!stopNextPolling) {
                                        // The next GetNext asks for the OIDs just returned, in the
                                        // same order, so each OID advances one step per round
                                        // trip.
                                        for (int j = 0; j < bindCount; j++) {
                                            currentOID = resp_binds[j].getOid().toString();
                                            orgOID = pItem.itemList.elementAt(j);
                                            obj = resp_binds[j].getValue();

                                            // The PDU is created on the first bind, empty because
                                            // addOid is false.
                                            if (newPdu[i] == null) {
                                                newPdu[i] = generateNewPDU(i, false);
                                            }
                                            newPdu[i].addOid(currentOID);
                                        }

                                        if (job_list[i].snmpversion == 3) {
                                            newPdu[i].setRetryIntervals(rinterval);
                                            snmpcontext[i].addPdu(newPdu[i]);
                                        } else {
                                            snmpcontext[i].addPduWithoutTransmitter(newPdu[i]);
                                        }

                                        temp[i] = newPdu[i].getPDUcontent();
                                        channels[i].write(ByteBuffer.wrap(temp[i]));
                                        // Resets the slot's timeout clock for the request just
                                        // sent.
                                        communication_timeout[i] = now_time;
                                    } else {
                                        // The finished item is removed; the slot then either
                                        // closes or starts the next item.
                                        job_list[i].oid_list.remove(0);
                                        // Last item done: cancel the key, unmap and close the
                                        // channel, free the slot and post status 3 with null OID
                                        // and value for the job.
                                        if (job_list[i].oid_list.isEmpty()) {
                                            sk.cancel();
                                            htChannel.remove(channels[i]);
                                            channels[i].disconnect();
                                            channels[i].close();
                                            channels[i] = null;
                                            snmpcontext[i].destroy();
                                            insertUpdateQueue(
                                                    snmpcontext[i].getHost(),
                                                    job_list[i].job_id, null,
                                                    null, 3);
                                        } else {

                                            // The next item starts with a fresh request containing
                                            // all its OIDs.
                                            newPdu[i] = generateNewPDU(i, true);
                                            // With no OIDs nothing is sent and the timestamp is
                                            // not refreshed, so the timeout sweep later closes the
                                            // slot.
                                            if (newPdu[i] == null) {
                                                continue;
                                            }

                                            if (job_list[i].snmpversion == 3) {
                                                newPdu[i].setRetryIntervals(rinterval);
                                                snmpcontext[i].addPdu(newPdu[i]);
                                            } else {
                                                snmpcontext[i].addPduWithoutTransmitter(newPdu[i]);
                                            }

                                            temp[i] = newPdu[i].getPDUcontent();
                                            channels[i].write(ByteBuffer.wrap(temp[i]));
                                            communication_timeout[i] = now_time;
                                        }
                                    }
                                } else {
                                    // Nonzero error status: every OID of the current item is
                                    // reported as status 1, then the job moves on just as after a
                                    // finished item.
                                    pollingItem pItem;
                                    pItem = job_list[i].oid_list.elementAt(0);
                                    for (int j = 0; j < pItem.itemList.size(); j++) {
                                        insertUpdateQueue(
                                                snmpcontext[i].getHost(),
                                                job_list[i].job_id,
                                                "." + pItem.itemList.elementAt(j), null, 1);
                                    }
                                    job_list[i].oid_list.remove(0);
                                    if (job_list[i].oid_list.isEmpty()) {
                                        sk.cancel();
                                        htChannel.remove(channels[i]);
                                        channels[i].disconnect();
                                        channels[i].close();
                                        channels[i] = null;
                                        snmpcontext[i].destroy();
                                        insertUpdateQueue(snmpcontext[i].getHost(),
                                                job_list[i].job_id, null, null, 3);

                                    } else {

                                        newPdu[i] = generateNewPDU(i, true);
                                        if (newPdu[i] == null) {
                                            continue;
                                        }
                                        if (job_list[i].snmpversion == 3) {
                                            newPdu[i].setRetryIntervals(rinterval);
                                            snmpcontext[i].addPdu(newPdu[i]);
                                        } else {
                                            snmpcontext[i].addPduWithoutTransmitter(newPdu[i]);
                                        }

                                        temp[i] = newPdu[i].getPDUcontent();
                                        channels[i].write(ByteBuffer.wrap(temp[i]));
                                        communication_timeout[i] = now_time;
                                    }
                                }
                            }
                        }
                    } // iteration end(message process)
                }

                // Timeout sweep over all registered keys. Keys cancelled in this pass stay in
                // keys() until the next select and their channels are already unmapped, hence the
                // null check. For example, a request sent at 1000 ms with no reply is closed at
                // 1500 ms or later, and no status 3 message is posted for it.
                Iterator iter = selector.keys().iterator();
                Integer Iindex;
                while (iter.hasNext()) {
                    SelectionKey sk = (SelectionKey) iter.next();
                    Iindex = htChannel.get((DatagramChannel) sk.channel());
                    if (Iindex == null) {
                        continue;
                    }
                    int index = Iindex.intValue();
                    if (now_time - communication_timeout[index] >= TIMEOUT) {
                        System.out.println(snmpcontext[index].getHost()
                                + ": timeout, removed from Polling Engine");
                        sk.cancel();
                        htChannel.remove(channels[index]);
                        channels[index].disconnect();
                        channels[index].close();
                        channels[index]=null;
                        snmpcontext[index].destroy();
                    }
                }

                // No registered channels means no job is in flight.
                if (selector.keys().isEmpty()) {
                    // Polling Engine Hungry.
                    System.out.println("Polling Engine Hungry." + System.currentTimeMillis());
                }

            } catch (IOException | PduException e) {
                // An I/O or PDU error ends only the current pass; the loop continues while flag is
                // set.
                e.printStackTrace();
            }
        }
        System.out.println("Polling Engine Ends.");
    }

    /**
     * Writes one result into the ring at messagequeue_lastPrt, reusing the entry object after the
     * first lap, then advances the index. run posts status 0 for a value, 1 for an OID with a null
     * value and 3 for a finished job. It is synchronized with getUpgateMessage, so a reader never
     * sees a half-written entry.
     */
    private synchronized void insertUpdateQueue(String device_ip, int job_id, String oid,
            String value, int status) {
        // Wraps to the start once the index reaches the vector's capacity.
        if (messagequeue_lastPrt >= messagequeue.capacity()) {
            messagequeue_lastPrt = 0;
        }
        PollingEngineCallBackUnit pollingResult;

        if (messagequeue.elementAt(messagequeue_lastPrt) == null) {
            pollingResult = new PollingEngineCallBackUnit();
            pollingResult.IP = device_ip;
            pollingResult.job_id = job_id;
            pollingResult.oid = oid;
            pollingResult.status = status;
            pollingResult.value = value;
            messagequeue.setElementAt(pollingResult, messagequeue_lastPrt);
        } else {
            pollingResult = (PollingEngineCallBackUnit) messagequeue.elementAt(messagequeue_lastPrt);
            pollingResult.IP = device_ip;
            pollingResult.job_id = job_id;
            pollingResult.oid = oid;
            pollingResult.status = status;
            pollingResult.value = value;
        }
        messagequeue_lastPrt++;
    }

    /**
     * Reader side of the ring: pass the pointer returned by the previous call, starting at 0. If
     * it equals the write index nothing is new and it comes back unchanged. Otherwise the entry is
     * copied into output, with a null OID or value turned into an empty string, and the pointer
     * plus one is returned, e.g. 5 becomes 6.
     */
    public synchronized int getUpgateMessage(int ptr, PollingEngineCallBackUnit output) {
        if (ptr == messagequeue_lastPrt) {
            return ptr;
        }
        // Wraps the read pointer the same way insertUpdateQueue wraps the write index.
        if (ptr >= messagequeue.capacity()) {
            ptr = 0;
        }
        PollingEngineCallBackUnit tmp = messagequeue.elementAt(ptr);
        output.IP = tmp.IP;
        output.job_id = tmp.job_id;
        if (tmp.oid != null) {
            output.oid = new String(tmp.oid);
        } else {
            output.oid = "";
        }
        if (tmp.value != null) {
            output.value = new String(tmp.value);
        } else {
            output.value = "";
        }
        output.status = tmp.status;
        ptr++;
        return ptr;
    }
}
