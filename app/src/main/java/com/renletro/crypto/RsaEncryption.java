/*
 * Encrypts bytes with an RSA public key given as Base64 text. parseKey decodes the text and reads
 * a length-prefixed modulus and then exponent. encrypt cuts the input into blocks sized from the
 * bits argument, runs each block through an RsaEngine, and joins the outputs in block order.
 */
package com.renletro.crypto;

import com.renletro.cipher.AsymmetricCipher;
import com.renletro.engine.RsaEngine;
import com.renletro.params.RsaKeyParameters;
import com.renletro.util.Base642;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;

public class RsaEncryption {
	public static int defaultBits = 128;
	
    /**
     * The modulus is read before the exponent from the same stream, so the decoded key bytes must
     * hold them in that order.
     */
    private static RsaKeyParameters readKey(InputStream is) throws IOException{
        DataInputStream ds = new DataInputStream(is);
        BigInteger n = readBigInteger(ds);
        BigInteger e = readBigInteger(ds);
        return new RsaKeyParameters(false, n, e);
    }
    
    public static RsaKeyParameters parseKey(String key) throws IOException {
        return readKey(new ByteArrayInputStream(Base642.decode(key)));
    }
    
    /**
     * Each number is a 4-byte big-endian length from readInt, followed by that many bytes that
     * BigInteger reads as big-endian two's complement.
     */
    private static BigInteger  readBigInteger(DataInputStream ds) throws IOException{
        int length = ds.readInt();
        byte[] buffer = new byte[length];
        ds.readFully(buffer);
        return new BigInteger(buffer);
    }
    
    
    /**
     * With a null key the input is returned unchanged and no encryption happens.
     */
    private static byte[] encrypt(byte[] input, RsaKeyParameters key,int bits) throws IOException {
    	if(key!=null) {
    		AsymmetricCipher asymmetricCipher=new RsaEngine();
    	    asymmetricCipher.init(true, key);
    	    ByteArrayOutputStream os = new ByteArrayOutputStream();
    		for (byte[] block : splitIntoBlocks(input,bits)) {
    			byte[] encryptedBlock = asymmetricCipher.processBlock(block, 0, block.length);
    			os.write(encryptedBlock);
    		}
    		return os.toByteArray();
    	}
    	return input;
    }
    
    public static  byte[] encrypt(byte[] input,String key,int bits) throws IOException{
        return encrypt(input,parseKey(key),bits);
    }

    private static byte[][] splitIntoBlocks(byte[] data,int defaultBits) {
        // With bits 128, 128 % 8 is 0, so blockSize is 16 - 11 = 5. A 12-byte input then splits
        // into blocks of 5, 5 and 2 bytes.
        int rsa =defaultBits % 8 ;
        int blockSize = (defaultBits/8) - ((rsa == 0)? 11: 10);
        int number = data.length / blockSize;
        int remainder = data.length % blockSize;
        byte[][] split = new byte[number + ((remainder == 0)?0:1)][];
        for (int i=0; i<split.length; i++) {
            split[i]=(i == split.length - 1 && remainder != 0)?new byte[remainder]:new byte[blockSize];
            System.arraycopy(data, i*blockSize, split[i], 0, split[i].length);
        }
        return split;
    }



}
