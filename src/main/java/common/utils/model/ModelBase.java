package common.utils.model;

/**
 * The app's answer envelope: errno (0 on success), errmsg and the payload in data. The upload
 * token service puts its payload under result instead of data.
 */
public class ModelBase<T> {
    private Integer errno;
    private String errmsg;
    private T data;
    private T result;

    public Integer getErrno() {
        return errno;
    }

    public void setErrno(Integer errno) {
        this.errno = errno;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
