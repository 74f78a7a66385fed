/*
 * Base for entities that provide a suspension tag. The tag set through the chainable
 * setBaseIndexTag is the one getSuspensionTag returns, and isShowSuspension always answers true.
 */
package unnamed;

/**
 * explain：将所有实体类变成 SuspensionEntity
 */
public abstract class BaseSuspensionEntity implements SuspensionProvider {
    /**
     * 悬停的 Tag
     */
    private String baseIndexTag;

    /**
     * 获取索引的 Tag
     *
     * @return Tag
     */
    @Override
    public String getSuspensionTag() {
        return baseIndexTag;
    }

    public BaseSuspensionEntity setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
        return this;
    }

    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    @Override
    public boolean isShowSuspension() {
        return true;
    }
}
