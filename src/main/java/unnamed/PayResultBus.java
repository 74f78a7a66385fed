package unnamed;

import com.renneto.common.entity.PayResultBean;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Carries payment results from whoever receives them (the payment SDK's callback) to the screens
 * that wait for them. Only results posted after a screen subscribed reach it.
 */
public class PayResultBus {
    private static final PayResultBus INSTANCE = new PayResultBus();

    private final Subject<PayResultBean> results = PublishSubject.<PayResultBean>create().toSerialized();

    public static PayResultBus getInstance() {
        return INSTANCE;
    }

    public Observable<PayResultBean> getPayResult() {
        return results.hide();
    }

    public void post(PayResultBean result) {
        results.onNext(result);
    }
}
