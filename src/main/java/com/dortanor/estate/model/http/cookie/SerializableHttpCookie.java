/*
 * Makes an OkHttp Cookie storable through Java serialization: writeObject records each attribute
 * in turn and readObject rebuilds a new Cookie from them with Cookie.Builder. The original and
 * rebuilt cookies sit in two transient fields, and getCookie prefers the rebuilt one, so callers
 * use one accessor whether the object was just built or read back.
 */
package com.dortanor.estate.model.http.cookie;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

public class SerializableHttpCookie implements Serializable {

    private static final long serialVersionUID = 6374381323722046732L;

    /**
     * Transient so default serialization skips it; after deserialization this final field stays
     * null and only clientCookie is filled.
     */
    private transient final Cookie cookie;
    private transient Cookie clientCookie;

    public SerializableHttpCookie(Cookie cookie) {
        this.cookie = cookie;
    }

    /**
     * 获得Cookie
     */
    public Cookie getCookie() {
        Cookie bestCookie = cookie;//服务器返回的cookie
        if (clientCookie != null) {
            bestCookie = clientCookie;//客户端保存的cookie
        }
        return bestCookie;
    }

    /**
     *  将Cookie进行序列化
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        // Write order must match readObject's read order exactly, since each value is read back by
        // position.
        out.writeObject(cookie.name());
        out.writeObject(cookie.value());
        out.writeLong(cookie.expiresAt());
        out.writeObject(cookie.domain());
        out.writeObject(cookie.path());
        out.writeBoolean(cookie.secure());
        out.writeBoolean(cookie.httpOnly());
        out.writeBoolean(cookie.hostOnly());
        out.writeBoolean(cookie.persistent());
    }


    /**
     * 将Cookie转化成反序列化
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        String name = (String) in.readObject();
        String value = (String) in.readObject();
        long expiresAt = in.readLong();
        String domain = (String) in.readObject();
        String path = (String) in.readObject();
        boolean secure = in.readBoolean();
        boolean httpOnly = in.readBoolean();
        boolean hostOnly = in.readBoolean();
        in.readBoolean(); // persistent, derived from expiresAt by the builder

        Cookie.Builder builder = new Cookie.Builder();
        builder = builder.name(name);
        builder = builder.value(value);
        builder = builder.expiresAt(expiresAt);
        // hostOnly picks hostOnlyDomain so the rebuilt cookie matches only the exact host, not its
        // subdomains too.
        builder = hostOnly ? builder.hostOnlyDomain(domain) : builder.domain(domain);
        builder = builder.path(path);
        builder = secure ? builder.secure() : builder;
        builder = httpOnly ? builder.httpOnly() : builder;
        clientCookie = builder.build();

    }
}
