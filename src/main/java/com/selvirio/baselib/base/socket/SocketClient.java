/*
 * TCP client on Netty that frames each string as a four-digit decimal byte count followed by the
 * bytes themselves. The constructor connects at once. sendMessage writes one message, blocks until
 * the connection closes, then shuts the event loop down; ResponseHandler closes the connection
 * after passing the first reply to the callback. An instance therefore serves a single request and
 * reply unless connect is called again. Inbound bytes pass through MessageDecoder and then
 * ResponseHandler; outbound strings pass through MessageEncoder.
 */
package com.selvirio.baselib.base.socket;

import android.util.Log;

import com.selvirio.baselib.base.config.AppConfig;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.ByteToMessageDecoder;
import io.netty.handler.codec.MessageToByteEncoder;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Netty 客户端：以 4 位长度头收发字符串消息
 */
public class SocketClient {

    /**
     * nettry channel连接
     */
    private Channel channel;

    /**
     * @Fields eventLoopGroup : nettry 客户端服务
     */
    private EventLoopGroup eventLoopGroup;

    /**
     * @Fields port : 连接服务端端口
     */
    private int port = -1;

    /**
     * @Fields host : 连接服务器IP
     */
    private String host;

    /**
     * @Fields handler : 服务回调
     */
    private ResponseHandler handler = new ResponseHandler();



    public String getHost() {
        return host;
    }

    public void setPort(int port) {
        this.port = port;
    }
    public void setHost(String host) {
        this.host = host;
    }

    public int getPort() {
        return port;
    }

    /**
     * 构造方法
     * @param host
     * @param port
     * @param callback
     */
    public SocketClient(String host, int port, MessageCallback callback) {

		this.port = port;
		this.host = host;
		handler.setCallback(callback);
		try {
			connect();
		} catch (Exception e) {
			e.printStackTrace();
			// The exception is not rethrown, so a failed client is still returned, with a null
			// channel; a later sendMessage logs the error and returns false.
			eventLoopGroup.shutdownGracefully();
		}

	}


    /**
     * 向服务器发送数据
     * @param msg
     * @return
     * @throws Exception
     */
    public Boolean sendMessage(String msg) throws Exception {
        Boolean sent = false;
        try {

            if(channel!=null && channel.isWritable()){
                // sync waits for the write to finish and throws if it failed, for example when the
                // encoder rejects a message longer than 9999 bytes.
                channel.writeAndFlush(msg).sync();
                // Blocks the calling thread until the channel closes, normally when
                // ResponseHandler closes it after the first reply. Calling this on a Netty event
                // loop thread throws instead of waiting.
                channel.closeFuture().sync();
                Log.d("connect.sendMessage", "关闭连接");
                sent = true;
            } else{
                Log.e("sendMessage", " error,channel is null or not writable ,msg："+msg);

            }

        } finally {

            // Runs after either branch or an exception. It waits for the close, drops the channel
            // and stops the loop group, so the next call finds no channel.
            if (channel != null) {
                channel.closeFuture().syncUninterruptibly();
                channel = null;
                Log.d("connect", "finally closed...");
            }
            eventLoopGroup.shutdownGracefully().sync();
        }
        return sent;
    }

    /**
     * @Title: connect
     * @param @throws Exception   
     */
    public void connect()  throws Exception {
        // A fresh loop group is created on every connect, so connect can run again after
        // sendMessage has shut down the previous group.
        eventLoopGroup = new io.netty.channel.nio.NioEventLoopGroup();
        Bootstrap b = new Bootstrap();
        b.group(eventLoopGroup)
                .channel(NioSocketChannel.class)
                .option(ChannelOption.TCP_NODELAY, true)
                .option(ChannelOption.AUTO_READ, true)
                .handler(new ChannelInitializer() {
                    protected void initPipeline(SocketChannel ch)
                            throws Exception {
                        Log.d("connect.init", "连接...");
                        // The same handler object goes into every pipeline this client builds, so
                        // its callback is shared across connections.
                        ch.pipeline().addLast("encode", new MessageEncoder());
                        ch.pipeline().addLast("decode", new MessageDecoder());
                        ch.pipeline().addLast(handler);
                    }

                    @Override
                    protected void initChannel(Channel ch) throws Exception {
                        initPipeline((SocketChannel) ch);
                    }
                });

        // Connection attempts fail after 5000 ms; the sync below then throws, and the constructor
        // catches it.
        b.option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 5000);

        ChannelFuture f = b.connect(this.host, this.port).sync();
        Log.d("connect.init", "连接完成");
        channel = f.channel();
    }


    /**
     * 消息解码：先读 4 位长度头，再读消息体
     */
    public class MessageDecoder extends ByteToMessageDecoder {
        /**
         * 数据包基本长度，基本长度不能小于 LENGTH
         */
        private final int headerLength = 4;

        @SuppressWarnings("null")
        @Override
        protected void decode(ChannelHandlerContext ctx, ByteBuf buf,
                              List<Object> out) throws Exception {
            // 可读长度必须大于基本长度

            if (buf.readableBytes() >= headerLength) {
                // 标记开始位置，如果一条消息传过来分段读取，进行重置，等待下次消息到来拼接成完整消息
                buf.markReaderIndex();
                // 读取 消息头部的长度标题字符串
                byte[] headerBytes = new byte[headerLength];
                // Example: the bytes 0005hello give the header "0005", a length of 5, and emit
                // "hello".
                buf.readBytes(headerBytes);

                String headerStr = new String(headerBytes);

                Log.d("decode", "head length:"+headerStr);


                // 转为int型
                int dataLength = 0;
                try{
                    // parseInt also accepts a sign, so "-001" reaches the negative check below and
                    // "+012" is read as 12.
                    dataLength = Integer.parseInt(headerStr);
                } catch (Exception e){
                    e.printStackTrace();
                    ctx.close();
                    Log.d("decode.error", "无法解析出数据长度，关闭连接");// 错误数据
                    buf.skipBytes(buf.readableBytes());
                    return;
                }

                if (dataLength < 0) {
                    ctx.close();
                    Log.d("decode.error", "dataLength < 0，关闭连接");
                    buf.skipBytes(buf.readableBytes());
                    return;
                }

                if (buf.readableBytes() < dataLength) {
                    // The body is not complete yet. Rewinding to the mark lets the header be read
                    // again once more bytes arrive; for example, header 0005 with 3 body bytes
                    // waits for 2 more.
                    buf.resetReaderIndex();
                } else {
                    // Only one frame is read per call, but ByteToMessageDecoder keeps calling
                    // decode while bytes are consumed and output is added, so several frames in
                    // one read are all emitted.
                    byte[] contentBytes = new byte[dataLength];
                    buf.readBytes(contentBytes);
                    // The length counts bytes, and both directions here use the platform default
                    // charset, so a multi-byte character makes the byte count larger than the
                    // character count.
                    String content = new String(contentBytes);
                    // 将读取到的消息体加入到消息中，传递到下一个加工厂
                    out.add(content);
                }
            }

        }

    }

    /**
     * 消息编码：4 位长度头 + 消息体
     */
    public class MessageEncoder extends MessageToByteEncoder {
        protected void writeMessage(ChannelHandlerContext ctx,
                                    String msg, ByteBuf out)
                throws Exception {

            byte[] contentBytes = msg.getBytes();

            int lenInt = contentBytes.length;
            // 长度头只有 4 位，更长的消息不发，关闭连接让发送方得到失败
            if (lenInt > 9999) {
                ctx.close();
                throw new IllegalArgumentException("消息过长: " + lenInt);
            }

            // Pads to four digits: 12 becomes "0012", and 9999 stays "9999".
            String strValue = (new DecimalFormat("0000")).format(lenInt);
            Log.d("encode.length", strValue);
            Log.d("encode.msg", msg);
            if(AppConfig.DEBUG_MODE){
                // In debug mode the APP_CODE bytes are written before the length header, so the
                // receiver sees them first.
                out.writeBytes(AppConfig.APP_CODE.getBytes());
            }
            out.writeBytes(strValue.getBytes());
            out.writeBytes(contentBytes);



        }

        @Override
        protected void encode(ChannelHandlerContext ctx, Object msg,
                              ByteBuf out) throws Exception {
            // The raw encoder type accepts every outbound object, so anything other than a String
            // fails here with ClassCastException and the write fails.
            writeMessage(ctx, (String)msg, out);
        }
    }

    /**
     * 客户端收到服务端的数据后的回调
     */
    public class ResponseHandler extends ChannelInboundHandlerAdapter {


        //使用一个MessageCallback来接收服务端发来的数据
        private MessageCallback callback=null;

        public MessageCallback getCallback() {
            return callback;
        }

        public void setCallback(MessageCallback callback) {
            this.callback = callback;
        }


        @Override
        //连接通道建立成功
        public void channelActive(ChannelHandlerContext ctx)  
                throws Exception {  
            super.channelActive(ctx);
        }  


        @Override
        //连接通道关闭
        public void channelInactive(ChannelHandlerContext ctx) throws Exception {  
            super.channelInactive(ctx);
        }  

        @Override
        //有服务端发来数据读取的时候触发。那肯定是相应服务端的数据了。
        public void channelRead(ChannelHandlerContext ctx, Object msg)
                throws Exception { 

            try{
                String mString = (String)msg;
                Log.d("channelRead", mString);
                if(callback != null){
                    // Exceptions from the callback are caught below and printed, so they never
                    // reach the pipeline's exception handling.
                    callback.onMessage(mString); 
                }else{
                    Log.e("channelRead", "callback is null");
                }

            }catch(Exception e){
                e.printStackTrace();
            }


            super.channelRead(ctx, msg);
            // Closing after every message ends the connection on the first reply, which completes
            // the closeFuture that sendMessage is waiting on.
            ctx.close();
            Log.d("ctx", "close()...");
        }  

    }
}
