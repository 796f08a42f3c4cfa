/*
 * Wraps a MemberTransactions value given at construction in a response adapter, so it can be read
 * back through getMemberTransactions.
 */
package app.checkout;

import com.torvelor.network.models.myprofile.MemberTransactions;

import app.base.BootstrapResponseAdapter;

public class MemberTransactionsResult extends BootstrapResponseAdapter {

    private MemberTransactions memberTransactions;

    public MemberTransactionsResult(MemberTransactions memberTransactions) {
        this.memberTransactions = memberTransactions;
    }

    public MemberTransactions getMemberTransactions() {
        return memberTransactions;
    }
}
