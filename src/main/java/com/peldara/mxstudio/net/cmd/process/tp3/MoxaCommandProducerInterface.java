/*
 * An empty interface with no methods, so implementing it adds no obligations.
 */
package com.peldara.mxstudio.net.cmd.process.tp3;

public interface MoxaCommandProducerInterface{
           
}
